/*
 * The login states, from the start of a login through success, failure and the verify outcomes.
 */
package com.tg.live.entity;

public enum LoginResult {
    START_LOGIN, REAL_LOGIN, SUCCESS, FAIL, FAIL_VERIFY, SUCCESS_VERIFY, THIRD_FAIL
}
