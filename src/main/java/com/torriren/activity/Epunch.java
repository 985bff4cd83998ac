package com.torriren.activity;

/**
 * The type that some background tasks name as their (unused) parameter.
 */
public class Epunch {
}
