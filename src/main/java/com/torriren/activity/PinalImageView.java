package com.torriren.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows an image full screen: the PNG bytes its caller passes in the "IMG_BYTE" extra.
 */
public class PinalImageView extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		byte[] image = getIntent().getByteArrayExtra("IMG_BYTE");
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		setContentView(imageView);
	}
}
