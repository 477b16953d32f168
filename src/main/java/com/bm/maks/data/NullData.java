/*
 * An empty class with no fields or methods, only the implicit constructor.
 */
package com.bm.maks.data;

public class NullData {
}
