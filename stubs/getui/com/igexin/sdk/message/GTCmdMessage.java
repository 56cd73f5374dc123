// Stand-in for the Getui push SDK, which no registry serves: a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
