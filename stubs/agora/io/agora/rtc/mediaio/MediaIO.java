// Stand-in for the Agora RTC SDK, which no registry serves: the buffer kinds of custom video sources and sinks.
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum BufferType {
        BYTE_BUFFER(1), BYTE_ARRAY(2), TEXTURE(3);

        private final int value;

        BufferType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
