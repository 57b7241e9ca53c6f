/*
 * Opens the file at the path extra with PdfRenderer and renders each page into a white bitmap at
 * that page's own size. It adds one ImageView per page to the pages layout. The renderer is kept
 * in a field so onDestroy can close it. Any IOException, including the one raised for a missing
 * path, shows the error message instead of pages.
 */
package com.sydavex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shows every page of the lecture PDF at the "pdf path" extra, in order and scrolling, titled by
 * the "pdf name" extra. A file that can't be opened is reported on screen with its path.
 */
public class Storyread extends Activity {

	private PdfRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storyread);

		String path = getIntent().getStringExtra("pdf path");
		setTitle(getIntent().getStringExtra("pdf name"));
		LinearLayout pages = (LinearLayout) findViewById(R.id.pages);

		try {
			// A null path becomes FileNotFoundException, so it reaches the same on-screen message
			// as an unreadable file.
			if (path == null) {
				throw new FileNotFoundException();
			}
			renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path),
					ParcelFileDescriptor.MODE_READ_ONLY));
			for (int i = 0; i < renderer.getPageCount(); i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
				// render draws over the bitmap's existing pixels, so any area the page leaves
				// unpainted stays white rather than transparent.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				// Each page is closed before the next is opened, because PdfRenderer allows only
				// one open page at a time.
				page.close();

				ImageView view = new ImageView(this);
				view.setAdjustViewBounds(true);
				view.setImageBitmap(bitmap);
				pages.addView(view);
			}
		} catch (IOException e) {
			TextView message = (TextView) findViewById(R.id.message);
			message.setText(getString(R.string.cannot_open, path));
			message.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Still null when the path was missing or opening failed.
		if (renderer != null) {
			renderer.close();
		}
	}
}
