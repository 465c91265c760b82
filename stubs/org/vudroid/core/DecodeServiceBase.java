/*
 * Stand-in for vudroid, a native PDF renderer that no registry serves. Only the members that
 * RestartActivity.PrintUtils calls; Apache PDFBox reads and renders the pages.
 */
package org.vudroid.core;

import android.content.ContentResolver;
import android.net.Uri;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.vudroid.core.codec.CodecPage;
import org.vudroid.pdfdroid.codec.PdfContext;

import java.io.IOException;
import java.io.InputStream;

/** Opens a document through a ContentResolver and hands out its pages. */
public class DecodeServiceBase {
    private ContentResolver contentResolver;
    private PDDocument document;

    /** PDFBox is the one codec here, so the context only names it. */
    public DecodeServiceBase(PdfContext codecContext) {
    }

    public void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public void open(Uri fileUri) {
        try (InputStream in = contentResolver.openInputStream(fileUri)) {
            document = Loader.loadPDF(new RandomAccessReadBuffer(in));
        } catch (IOException e) {
            throw new RuntimeException("Cannot open " + fileUri, e);
        }
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    public CodecPage getPage(int pageNumber) {
        return new CodecPage(document, pageNumber);
    }
}
