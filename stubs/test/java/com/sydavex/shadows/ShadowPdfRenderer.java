/*
 * Stand-in for Android's PdfRenderer under Robolectric, which cannot construct the real one.
 * It reads the file it is given: a file that doesn't start as a PDF throws IOException, as the
 * real renderer does; the pages are the file's page objects, each rendered blank (white) at the
 * size of the file's first MediaBox. Registered in robolectric.properties.
 */
package com.sydavex.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
	private static final Pattern MEDIA_BOX = Pattern.compile(
			"/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

	@RealObject
	private PdfRenderer real;
	private int pageCount;
	private int width = 612;
	private int height = 792;

	@Implementation
	protected void __constructor__(ParcelFileDescriptor input) throws IOException {
		String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(),
				StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF-")) {
			throw new IOException("file not in PDF format or corrupted");
		}
		Matcher pages = PAGE.matcher(text);
		while (pages.find()) {
			pageCount++;
		}
		Matcher box = MEDIA_BOX.matcher(text);
		if (box.find()) {
			width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
			height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
		}
	}

	@Implementation
	protected int getPageCount() {
		return pageCount;
	}

	@Implementation
	protected PdfRenderer.Page openPage(int index) {
		return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
				ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
	}

	@Implementation
	protected void close() {
	}

	@Implements(PdfRenderer.Page.class)
	public static class ShadowPage {

		private ShadowPdfRenderer renderer;

		@Implementation
		protected void __constructor__(PdfRenderer renderer, int index) {
			this.renderer = Shadow.extract(renderer);
		}

		@Implementation
		protected int getWidth() {
			return renderer.width;
		}

		@Implementation
		protected int getHeight() {
			return renderer.height;
		}

		@Implementation
		protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
			destination.eraseColor(Color.WHITE);
		}

		@Implementation
		protected void close() {
		}
	}
}
