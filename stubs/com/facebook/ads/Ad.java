package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad type (see {@link AdView}). */
public interface Ad {
}
