/*
 * Stand-in for vudroid, a native PDF renderer that no registry serves. Only the members that
 * RestartActivity.PrintUtils calls; Apache PDFBox reads and renders the pages.
 */
package org.vudroid.pdfdroid.codec;

/** The PDF codec that a DecodeServiceBase decodes with. */
public class PdfContext {
}
