/*
 * Serializable type that declares no fields or behaviour of its own.
 */
package com.brinetec;

import java.io.Serializable;

public class MerchantObject implements Serializable {
}
