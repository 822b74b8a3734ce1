package com.selritra.powerdekorhelper.model;

/**
 * Has no fields, so it maps no data.
 */
public class ActivityModel {
}
