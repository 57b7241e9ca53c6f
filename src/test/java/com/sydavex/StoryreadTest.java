/*
 * Starts Storyread with an intent carrying the path and name extras. It checks that a two-page PDF
 * gives two page images titled by the name. It also checks that a missing file, a non-PDF file and
 * a null path each show the message naming the path, with the activity left open. Test files are
 * written under the app's files directory.
 */
package com.sydavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoryreadTest {

	/**
	 * Minimal PDF text with two page objects and one MediaBox of 200 by 300. ShadowPdfRenderer
	 * counts "/Type /Page" entries; its lookahead skips "/Pages", so the count is 2.
	 */
	private static final String TWO_PAGES = "%PDF-1.4\n"
			+ "1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
			+ "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 200 300]>> endobj\n"
			+ "3 0 obj <</Type /Page /Parent 2 0 R>> endobj\n"
			+ "4 0 obj <</Type /Page /Parent 2 0 R>> endobj\n"
			+ "trailer <</Root 1 0 R>>\n%%EOF\n";

	private Storyread open(String path, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Storyread.class);
		intent.putExtra("pdf path", path);
		intent.putExtra("pdf name", name);
		return Robolectric.buildActivity(Storyread.class, intent).setup().get();
	}

	private File write(String name, String text) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// ISO-8859-1 writes each character as exactly one byte.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	@Test
	public void showsEveryPageTitledByName() throws IOException {
		Storyread activity = open(write("Lecture_2_4.PDF", TWO_PAGES).getPath(), "Lecture_2_4.PDF");
		LinearLayout pages = activity.findViewById(R.id.pages);
		int shown = 0;
		// Only ImageView children are counted, so any other view in the pages layout does not
		// change the expected 2.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i) instanceof ImageView) {
				shown++;
			}
		}
		assertEquals(2, shown);
		assertEquals("Lecture_2_4.PDF", activity.getTitle().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.message).getVisibility());
	}

	@Test
	public void saysSoWhenTheFileCannotBeOpened() throws IOException {
		// This file is never written, so opening it fails.
		String missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.PDF").getPath();
		String notPdf = write("notes.PDF", "not a PDF").getPath();
		for (String path : new String[] {missing, notPdf, null}) {
			Storyread activity = open(path, "Lecture");
			TextView message = activity.findViewById(R.id.message);
			assertEquals(View.VISIBLE, message.getVisibility());
			// String.valueOf turns the null path into "null", so for that case the message must
			// contain the word null.
			assertTrue(message.getText().toString().contains(String.valueOf(path)));
			// A file that fails to open leaves the activity running so the message stays visible.
			assertFalse(activity.isFinishing());
		}
	}
}
