package com.zalveren.config;

/** The stream settings that StreamRecorder holds a field for; the present code sets no member of them. */
public class StreamConfig {
}
