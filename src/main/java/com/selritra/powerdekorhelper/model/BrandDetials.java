/*
 * Declares an empty type whose only member is a public no-argument constructor.
 */
package com.selritra.powerdekorhelper.model;

public class BrandDetials{

    public BrandDetials(){}
}
