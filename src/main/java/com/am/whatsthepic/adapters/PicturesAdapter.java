package com.am.whatsthepic.adapters;

/**
 * GameActivity declares a field of this type and nothing uses it yet.
 */
public class PicturesAdapter {
}
