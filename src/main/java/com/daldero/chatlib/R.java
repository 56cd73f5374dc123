package com.daldero.chatlib;

public final class R {
}
