/*
 * Stand-in for vudroid, a native PDF renderer that no registry serves. Only the members that
 * RestartActivity.PrintUtils calls; Apache PDFBox reads and renders the pages.
 */
package org.vudroid.core.codec;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

/** One page of an open document; its size is in points. */
public class CodecPage {
    private final PDDocument document;
    private final int pageIndex;
    private final PDRectangle box;

    public CodecPage(PDDocument document, int pageIndex) {
        this.document = document;
        this.pageIndex = pageIndex;
        this.box = document.getPage(pageIndex).getCropBox();
    }

    public int getWidth() {
        return (int) box.getWidth();
    }

    public int getHeight() {
        return (int) box.getHeight();
    }

    /**
     * Renders the part of the page that pageSliceBounds gives, as fractions of the page (0 to 1),
     * into a width x height bitmap on white.
     */
    public Bitmap renderBitmap(int width, int height, RectF pageSliceBounds) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        // PDFBox clears the page with the background colour before drawing it.
        graphics.setBackground(Color.WHITE);
        float scaleX = width / (box.getWidth() * pageSliceBounds.width());
        float scaleY = height / (box.getHeight() * pageSliceBounds.height());
        graphics.translate(-pageSliceBounds.left * box.getWidth() * scaleX, -pageSliceBounds.top * box.getHeight() * scaleY);
        try {
            new PDFRenderer(document).renderPageToGraphics(pageIndex, graphics, scaleX, scaleY);
        } catch (IOException e) {
            throw new RuntimeException("Cannot render page " + pageIndex, e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
