package com.torriren.support;

import android.graphics.Bitmap;
import android.util.Base64;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

import java.io.ByteArrayOutputStream;

/**
 * What many screens share: the animations their dialogs come in and go out with, and the Base64
 * text of an attached image as the HR service receives it.
 */
public class Torriren_Suporter {

	public static final BaseAnimatorSet dilaogIN = new BounceTopEnter();
	public static final BaseAnimatorSet dialogOUT = new SlideBottomExit();

	/** The bitmap as JPEG, Base64 encoded; no bitmap gives an empty text. */
	public static String getBase64ImageString(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}
}
