/*
 * Declares an empty type with no fields, methods or explicit constructor.
 */
package com.selritra.powerdekorhelper.model;

public class NewsInfoDetail {
}
