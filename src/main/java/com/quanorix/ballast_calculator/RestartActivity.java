/*
 * Shows the final satellite pointing angles and roof ballast results for one installation, and
 * exports them as a PDF report. onCreate reads the site inputs from Preferences, turns them into
 * numeric fields and code strings, then starts WindSpeedAsync. That task picks a regional wind
 * table from latitude and longitude and reads the basic wind speed from the database. Its
 * onPostExecute fills the result views through a chain of calculate methods; each writes its
 * result to a field and returns it, and several read earlier results back from those fields or
 * from the text views, so the call order there matters. Tapping txt_restart writes the report with
 * pdf(), which reads the same views and Preferences and renders its pages to JPEG through
 * PrintUtils, then clears the stored inputs and returns to MainActivity.
 */
package com.quanorix.ballast_calculator;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.quanorix.ballast_calculator.Utils.DBHandler;
import com.quanorix.ballast_calculator.Utils.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.vudroid.core.DecodeServiceBase;
import org.vudroid.core.codec.CodecPage;
import org.vudroid.pdfdroid.codec.PdfContext;

public class RestartActivity extends Activity
{
    TextView txt_customer_name,txt_address,txt_installer_name,txt_sit_eiD,txt_Latitude,txt_longitude,txt_Satellite_Location,txt_restart;
    TextView txt_elivation,txt_azimuth,txt_polarization,txt_wind_speed,txt_required_weight,txt_result,txt_expousre;
    TextView txt_ballast_block_needed,txt_roof_live_load,txt_load_pressure,txt_mount_type;
    Preferences pref;
    TextView txt_roof_Height,txt_brick_weight,txt_date_time,txt_Antenna_type;
    /**
     * Field initialisers run before onCreate, so satelliteLocationCopy takes Satellite_Location
     * while it is still 0.0 and keeps that value.
     */
    double Latitude,Roof_height,longitude,Satellite_Location,satelliteLocationCopy = Satellite_Location,brickweight,no_ofballast_needed;
    String antenna_type11;
    ProgressDialog pdd;
    /**
     * geoOrbitRadiusRatio times earthRadiusKm gives 42164.89 km, the geostationary orbit radius.
     */
    double geoOrbitRadiusRatio = 6.610057;
    /**
     * Earth radius in km; together with geoOrbitRadiusRatio it sets both ends of the slant range
     * in calculateI4 and the elevation in Elevation and calculateI7F3.
     */
    double earthRadiusKm = 6378.9;
    /**
     * Approximately π/180: multiplying converts degrees to radians, and dividing converts radians
     * back to degrees.
     */
    double degreesToRadians = 0.0174532925;
    /**
     * Formats with at most three decimals and no forced integer digit, so 97.5 prints as 97.5 and
     * 0.25 prints as .25.
     */
    private static DecimalFormat df2 = new DecimalFormat(".###");
    double test = 0.0, longitudeCopy, latitudeCopy;
    String expousre, mounttype;
double J7;
    Bitmap bmp;
    static byte[] bArray;
    private static String FILE = "mnt/sdcard/FirstPdf.pdf";
    double satelliteElevationF3, satelliteAzimuthAngle, azimuth, eastWestSign, earthCentralAngle, slantRange, elivation, polrization, windspeed, ach90Elevation;

    /**
     * Each calculate method stores its latest result in one of these fields before returning it.
     * Roofliveload reads ballastBlocksNeeded back, and calculateRoofloadPressure reads
     * roofLoadForce back, so both rely on earlier calls having set them.
     */
    double windLoad,exposureHeightFactor,exposureHeightFactorB,exposureHeightFactorA,gradientHeight,powerLawExponent,velocityPressure,antennaCenterHeightMm,windTableColumnIndex,windTableRowIndex,antennaWidthMm,antennaHeightMm,tippingPointX,tippingPointY,antennaCenterHeight,ballastPointX,mountWeightN,antennaWeightN,antennaArea,antennaResistingMoment,overturningMoment,requiredBallastWeight,requiredBallastLbs,ballastBlocksNeeded,mountResistingMoment,antennaCenterOfMass,windForce,roofLoadForce,upliftForce,antennaOffsetAngle,gustFactorResponse,regionLongitudeOffset,turbulenceIntensity,GustEffectEquationB2,GustEffectEquationB5,mountCenterOfMassX,C2,D2;
    double achC3Elevation,achC4Elevation,achC5Elevation,achC6Elevation,achC7Elevation;

    static Image image;
    static Bitmap bt;
    File file;
    FileOutputStream fileoutputstream;
    ByteArrayOutputStream bytearrayoutputstream;
    Bitmap bitmap;
    RelativeLayout rl;
    DBHandler myDbHelper;
    DBHandler db;
    View view;
    /**
     * tableName holds the wind table chosen from the site position, or Error; the two flags hold Y
     * or N as set by calculateD18 and calculateD16.
     */
    String windspeedresult,tableName,puertoRicoRegionFlag,alaskaRegionFlag;
     int error;
    static ImageView img;
    /**
     * windRegionLatitudeBand is the upper latitude edge of the chosen wind table, set by
     * calculateF22 and read back by calculateF24.
     */
    double windRegionLatitudeBand,puertoRicoF2,alaskaF2;

    /**
     * All derived values are computed on demand from the fields set here. WindSpeedAsync runs last
     * so that Latitude, longitude and the antenna, mount and exposure codes are set before any
     * calculation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restart);
        db = new DBHandler(this);
        pref = new Preferences(RestartActivity.this);
        txt_sit_eiD = (TextView) findViewById(R.id.txt_sit_eiD);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_Latitude = (TextView) findViewById(R.id.txt_Latitude);
        txt_longitude = (TextView) findViewById(R.id.txt_longitude);
        txt_Satellite_Location = (TextView) findViewById(R.id.txt_Satellite_Location);
        txt_customer_name = (TextView) findViewById(R.id.txt_customer_name);
        txt_installer_name = (TextView) findViewById(R.id.txt_installer_name);
        txt_restart = (TextView) findViewById(R.id.txt_restart);
        txt_elivation = (TextView) findViewById(R.id.txt_elivation);
        txt_azimuth = (TextView) findViewById(R.id.txt_azimuth);
        txt_polarization = (TextView) findViewById(R.id.txt_polarization);
        txt_wind_speed = (TextView) findViewById(R.id.txt_wind_speed);
        txt_required_weight = (TextView) findViewById(R.id.txt_required_weight);
        txt_expousre = (TextView) findViewById(R.id.txt_exposure);
        txt_ballast_block_needed = (TextView) findViewById(R.id.txt_ballast_block_needed);
        txt_roof_live_load = (TextView) findViewById(R.id.txt_roof_live_load);
        txt_load_pressure = (TextView) findViewById(R.id.txt_load_pressure);
        txt_mount_type = (TextView) findViewById(R.id.txt_mount_type);
        txt_roof_Height = (TextView) findViewById(R.id.txt_roof_Height);
        txt_brick_weight = (TextView) findViewById(R.id.txt_brick_weight);
        txt_date_time = (TextView) findViewById(R.id.txt_date_time);
        txt_Antenna_type = (TextView) findViewById(R.id.txt_Antenna_type);
        // On-screen timestamp in day, month name, year and 12-hour time with an AM/PM marker,
        // taken when the activity is created.
        DateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        String date = df.format(Calendar.getInstance().getTime());
        txt_brick_weight.setText("" + pref.getString("brick"));
        txt_roof_Height.setText(pref.getString("roof"));
        txt_Antenna_type.setText(pref.getString("antenna"));
        txt_date_time.setText(date);
        txt_installer_name.setText(pref.getString("intaller"));
        txt_sit_eiD.setText(pref.getString("siteid"));
        txt_customer_name.setText(pref.getString("customer_name"));
        txt_address.setText(pref.getString("address"));
        txt_Satellite_Location.setText("" + pref.getString("satellite"));
        //Original Latitude
        Latitude = Double.parseDouble(pref.getString("latitude1"));
        latitudeCopy = Latitude;

        String loang = pref.getString("longitude1");
        String latit = pref.getString("latitude1");
        // Longitude is kept negative (west) for the calculations. Input that contains a minus is
        // parsed as it is and shown without its first character; input without one is negated.
        // Example: "97.5" gives longitude -97.5 and displays 97.5, and "-97.5" gives the same
        // pair.
        if (loang.contains("-"))
        {
             //Original Longitude
            longitude = Double.parseDouble(pref.getString("longitude1"));
            longitudeCopy = longitude;
            // removeFirstChar drops the first character, so a value written with a leading minus
            // is shown as its magnitude under the °W label used in the report.
            txt_longitude.setText("" + df2.format(Double.parseDouble(removeFirstChar(pref.getString("longitude1")))));
        } else
        {
            longitude = -Double.parseDouble(pref.getString("longitude1"));
            longitudeCopy = longitude;
            txt_longitude.setText("" + df2.format(Double.parseDouble(pref.getString("longitude1"))));

        }
        // Both branches show the same formatted latitude, whatever its sign.
        if (latit.contains("-"))
        {
            txt_Latitude.setText("" + df2.format(Latitude));

        } else
        {
            txt_Latitude.setText("" + df2.format(Latitude));
        }
        if (pref.getString("satellite") != "")
        {
            //Satellite location
            Satellite_Location = Double.valueOf(pref.getString("satellite"));
        }
        if (pref.getString("roof") != "") {
            //Roof Height
            Roof_height = Double.valueOf(pref.getString("roof"));
        }
        if (pref.getString("brick") != "") {
            //Brick weight
            brickweight = Double.valueOf(pref.getString("brick"));
        }
        // Reduces the antenna label to the code that calculateE4 matches on. A label outside these
        // six leaves antenna_type11 null, and calculateE4 then returns 0.0.
        switch (pref.getString("antenna")) {
            case "74cm":
                antenna_type11 = "74";
                Log.e("antenna",antenna_type11);
                break;

            case "90cm":
                antenna_type11 = "90";

                break;

            case "98cm":
                antenna_type11 = "98";
                Log.e("antenna",antenna_type11);

                break;

            case "1.2m":
                antenna_type11 = "1.2";
                Log.e("antenna",antenna_type11);

                break;

            case "1.8m":
                antenna_type11 = "1.8";
                Log.e("antenna",antenna_type11);

                break;

            case "2.4m":
                antenna_type11 = "2.4";
                Log.e("antenna",antenna_type11);
                Log.e("antenna",antenna_type11);

                break;

        }
        txt_mount_type.setText(pref.getString("mount"));
        // The exposure letter selects the coefficients in calculateA2,
        // calculateGustEffectEquationB2 and calculateG7; any other value leaves expousre null.
        switch (pref.getString("exposure")) {
            case "C":
                txt_expousre.setText("C");
                expousre = "C";

                break;

            case "B":
                txt_expousre.setText("B");
                expousre = "B";

                break;

            case "D":
                txt_expousre.setText("D");
                expousre = "D";

                break;

        }

        // mounttype is passed with the antenna label to the DBHandler lookups getl20, getl22,
        // getl24, geth20, getj24 and getL30, and it picks the sign handling in calclateB4.
        switch (pref.getString("mount")) {

            case "4'x4'":
                mounttype = "4x4";
                Log.e("mounttype",mounttype);

                break;

            case "5.25'x5.25'":
                mounttype = "5.25x5.25";
                Log.e("mounttype",mounttype);
                break;

            case "6.5'x6.5'":
                mounttype = "6.5x6.5";
                Log.e("mounttype",mounttype);
                break;

            case "11'x11'":
                mounttype = "11x11";
                Log.e("mounttype",mounttype);
                break;
            case "15.5'x15.5'":
                mounttype = "15.5x15.5";
                Log.e("mounttype",mounttype);
                break;

        }

        // Both branches run the same sequence: lay out and cache the scroll view, write the
        // report, blank the stored inputs, then open MainActivity.
        txt_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View OnclickView) {

                // On API 23 and above the storage permission is checked at run time. When it is
                // missing, the tap only requests it; the report path runs on a later tap once it
                // has been granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 1);

                    } else {

                            // Lays the ScrollView out at the full size of its child and builds its
                            // drawing cache before the report is written.
                            View u = findViewById(R.id.scroll);
                            u.setDrawingCacheEnabled(true);
                            ScrollView z = (ScrollView) findViewById(R.id.scroll);
                            int totalHeight = z.getChildAt(0).getHeight();
                            int totalWidth = z.getChildAt(0).getWidth();
                            u.layout(0, 0, totalWidth, totalHeight);
                            u.buildDrawingCache(true);
                            // pdf() reads Preferences in addTitlePage, so it must run before the
                            // stored inputs are blanked below.
                            pdf();

                            // Blanking the inputs and finishing this activity means MainActivity
                            // starts a fresh entry instead of returning to these results.
                            pref.storeString("antenna", "");
                            pref.storeString("mount", "");
                            pref.storeString("siteid", "");
                            pref.storeString("roof", "");
                            pref.storeString("satellite", "");
                            pref.storeString("exposure", "");
                            pref.storeString("brick", "");
                            pref.storeString("customer_name", "");
                            pref.storeString("address", "");
                            pref.storeString("longitude1", "");
                            pref.storeString("latitude1", "");
                            pref.storeString("intaller", "");
                            Intent inte = new Intent(RestartActivity.this, MainActivity.class);
                            startActivity(inte);
                            finish();
                        }
                } else {
                    // Below API 23 the permission is granted at install, so the report is written
                    // straight away.
                    View u = findViewById(R.id.scroll);
                    u.setDrawingCacheEnabled(true);
                    ScrollView z = (ScrollView) findViewById(R.id.scroll);
                    int totalHeight = z.getChildAt(0).getHeight();
                    int totalWidth = z.getChildAt(0).getWidth();
                    u.layout(0, 0, totalWidth, totalHeight);
                    u.buildDrawingCache(true);
                    pdf();

                    pref.storeString("antenna", "");
                    pref.storeString("mount", "");
                    pref.storeString("siteid", "");
                    pref.storeString("roof", "");
                    pref.storeString("satellite", "");
                    pref.storeString("exposure", "");
                    pref.storeString("brick", "");
                    pref.storeString("customer_name","");
                    pref.storeString("address","");
                    pref.storeString("longitude1","");
                    pref.storeString("latitude1","");
                    pref.storeString("intaller","");
                    Intent inte = new Intent(RestartActivity.this, MainActivity.class);
                    startActivity(inte);
                    finish();
                }
            }
        });

        WindSpeedAsync task = new WindSpeedAsync();
        task.execute();


    }

    private void marshmallowGPSPremissionCheck() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                        1);
                return;
            }
        }
    }
    /**
     * Writes an A4 report named yyyyMMddHHmm_report.pdf under BallastCalculator on external
     * storage, then renders each page to JPEG in the background.
     */
    public void pdf() {

        // The quoted part is literal, so the name is a minute-resolution timestamp followed by
        // _report.pdf. Two reports made in the same minute share a name, and FileOutputStream
        // truncates, so the later one replaces the earlier.
        String fileName = new SimpleDateFormat("yyyyMMddHHmm'_report.pdf'").format(new Date());
        String FILE = Environment.getExternalStorageDirectory().toString() + "/BallastCalculator/" + fileName;
        // Now create the PDF document
        Document document = new Document(PageSize.A4);
        try {
            // The folder made at start-up is missing when storage was not yet granted then.
            new File(FILE).getParentFile().mkdirs();
            // The writer must be attached before open so that everything added next is streamed
            // into the file.
            PdfWriter.getInstance(document, new FileOutputStream(FILE));

            document.open();

            // Add MetaData
            addMetaData(document);

            // Add Title
            addTitlePage(document);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        File fi = new File(FILE);
        // Closing finishes the PDF file; the media scan and the page rendering below both need the
        // completed file.
        document.close();

        Uri photoURI = null;

        try {
            // The content URI comes from the FileProvider authority held in resources. If it
            // cannot be resolved, the error is logged, photoURI stays null and the broadcast below
            // carries no data.
            photoURI = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority),
                    fi);
        } catch (Exception e) {
            Log.e("TakePicture",e.getMessage());
        }

        // The media scanner broadcast lets other apps see the new file; the read-grant flag covers
        // the content URI.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setData(photoURI);
        sendBroadcast(intent);

        File pdf = new File(FILE);
        // Page rendering starts only after the document is closed and runs on a background thread.
        PrintUtils pr = new PrintUtils(pdf, RestartActivity.this);
        pr.execute();

    }


    /**
     * Renders every page of a finished PDF to a JPEG in the same folder with the VuDroid decoder,
     * and sends a media scanner broadcast for each image.
     */
    public class PrintUtils extends AsyncTask<Void, Void, ArrayList<Uri>> {

        File file;
        Context context;
        ProgressDialog progressDialog;


        public PrintUtils(File file, Context context) {
            this.file = file;
            this.context = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<Uri> doInBackground(Void... voids) {

            ArrayList<Uri> uris = new ArrayList<>();
            // The decoder opens the PDF as a file Uri through the context's ContentResolver; pages
            // are fetched by index from 0 to getPageCount() - 1.
            DecodeServiceBase decodeService = new DecodeServiceBase(new PdfContext());
            decodeService.setContentResolver(context.getContentResolver());
            decodeService.open(Uri.fromFile(file));
            int pageCount = decodeService.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                CodecPage page = decodeService.getPage(i);
                RectF rectF = new RectF(0f, 0f, 1f, 1f);
                // 2480 × 3508 pixels is A4 at 300 dpi. Taking the smaller of the two ratios keeps
                // the page's aspect ratio and fits it inside that box. Example: a 595 × 842 point
                // page gives min(4.168, 4.166) = 4.166, about 2479 × 3508 px.
                double mWidth = 2480;
                double mHeight = 3508;
                double scale = Math.min(mWidth / page.getWidth(), mHeight / page.getHeight());
                int with = (int) (page.getWidth() * scale);

                int height = (int) (page.getHeight() * scale);
                Bitmap bitmap = page.renderBitmap(with, height, rectF);
                File file1 = null;
                try {

                    // Each image is named by the current millisecond time plus report.jpeg, so
                    // pages get distinct names as long as each one takes at least a millisecond to
                    // render.
                    file1 = new File(Environment.getExternalStorageDirectory().toString() + "/BallastCalculator//" + System.currentTimeMillis()+ "report.jpeg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file1);
                    // Quality 100 keeps the highest JPEG quality. The bitmap is recycled right
                    // after compressing, which frees its pixels before the next page is rendered.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    bitmap.recycle();
                    fileOutputStream.close();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file1));
                    sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return uris;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> uris) {
        }

    }

    /**
     * Fills the document information entries with fixed strings; none of them depends on the site
     * data.
     */
    public void addMetaData(Document document) {
        document.addTitle("RESUME");
        document.addSubject("Person Info");
        document.addKeywords("Personal,\tEducation, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }

   /**
    * Adds a logo paragraph, then a borderless three-column table of label, separator and value for
    * each result and input, then starts a new page. Values come from the result views, from
    * Preferences and from freshly computed angles.
    */
   public void addTitlePage(Document document)
            throws DocumentException {

        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
        Font catFont1 = new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
        Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.BOLD);
        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.NORMAL);

        Paragraph prHead = new Paragraph();
        prHead.setFont(catFont1);
        try
        {
            document.open();
            Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),
                    R.drawable.hughes_logo);

            int width = bitmapOrg.getWidth();

            int height = bitmapOrg.getHeight();
            // The logo is scaled to a fixed 450 × 60 with separate x and y factors, so it is
            // stretched to that box whatever its own aspect ratio.
            int newWidth = 450;
            int newHeight = 60;

            // calculate the scale
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            // createa matrix for the manipulation
            Matrix matrix = new Matrix();
            // resize the bit map
            matrix.postScale(scaleWidth, scaleHeight);

            // recreate the new Bitmap
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                    width, height, matrix, true);

            BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
            // insert into the document
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp = bmd.getBitmap();
            // The bitmap is re-encoded as PNG bytes because iText's Image is built from encoded
            // image data, not from an Android Bitmap.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            image.setAlignment(Element.ALIGN_CENTER);
            prHead.add(image);
            document.add(prHead);

        } catch (Exception e) {
            // A failure while loading or adding the logo is only printed, and the table is still
            // added below.
            e.printStackTrace();
        }


         // The table's date is taken at export time, not the one shown on screen when the activity
         // opened.
         DateFormat df1 = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        String date = df1.format(Calendar.getInstance().getTime());
        PdfPTable table = new PdfPTable(3);

        table.setPaddingTop(30f);
        // Relative widths 35:10:55 across the full page width hold label, separator and value.
        table.setWidths(new float[]{35f,10f,55f});
        table.setWidthPercentage(100f);

        table
                .addCell(getCell("Required Ballast Weight (lbs) ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));

        // Result cells copy the text views filled by WindSpeedAsync.onPostExecute, so the report
        // shows whatever those views hold at the moment of the tap.
        table.addCell(getCell("" + txt_required_weight.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table
                .addCell(getCell("Number of Ballast Blocks Needed  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        // Outside the Error case the view holds the whole-number text made by NoOFballastneede,
        // which Integer.parseInt turns back into an int for the cell.
        if(txt_ballast_block_needed.getText().toString() == "Error"){
            table.addCell(getCell("" + txt_ballast_block_needed.getText().toString(), PdfPCell.ALIGN_RIGHT));

        }else{
            table.addCell(getCell("" + Integer.parseInt(txt_ballast_block_needed.getText().toString()), PdfPCell.ALIGN_RIGHT));
        }

        table
                .addCell(getCell("Roof Live Load (lbs)  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + txt_roof_live_load.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table
                .addCell(getCell("Roof Live Load Pressure (lbs/ft^2)  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + txt_load_pressure.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Installation Date and Time ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + date, PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Installer Name ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("intaller"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Site ID ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("siteid"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Customer Name ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("customer_name"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Address ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("address"), PdfPCell.ALIGN_RIGHT));


        table.addCell(getCell("Antenna Type" , PdfPCell.ALIGN_LEFT));
        table.addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("antenna"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Mount Type ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("mount"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Latitude (°N.)", PdfPCell.ALIGN_LEFT));
        table.addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + txt_Latitude.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Longitude (°W.)", PdfPCell.ALIGN_LEFT));
        table.addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + txt_longitude.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Roof Height (ft) ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("roof"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Satellite Location (°)", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("satellite"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Exposure  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + pref.getString("exposure"), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Elevation (°) ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        // The angles are recomputed from the current position fields instead of being read from
        // the views; the same methods filled txt_elivation, txt_azimuth and txt_polarization.
        table.addCell(getCell("" + df2.format(Elevation()), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Azimuth (°) ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + df2.format(Azimuth()), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Polarization (°)", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("" + df2.format(Polirization()), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Wind Speed (mph)  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("" + txt_wind_speed.getText().toString(), PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("Brick Weight (lbs)  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));

        table.addCell(getCell("" + pref.getString("brick"), PdfPCell.ALIGN_RIGHT));

        table
                .addCell(getCell("Disclaimer  ", PdfPCell.ALIGN_LEFT));
        table
                .addCell(getCell(" : ", PdfPCell.ALIGN_RIGHT));
        table.addCell(getCell("These results conform to ASCE 7-10 requirements. Check with local building code authority to see if local building codes exceed ASCE 7-10 requirements.", PdfPCell.ALIGN_RIGHT));

        document.add(table);

        document.newPage();
    }
    /**
     * Every cell in the report table goes through here: no border, 6 points of padding, and the
     * given horizontal alignment.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(6);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }


    /**
     * Back goes to DisplayResultActivity and finishes this one; unlike the restart tap, it leaves
     * the stored inputs in place.
     */
    @Override
    public void onBackPressed() {
        Intent inte = new Intent(RestartActivity.this, DisplayResultActivity.class);
        startActivity(inte);
        finish();

    }
    //Elevation calculations
    public double Elevation() {

        // The central angle from calculateI3 and the slant range from calculateI4 give, by the
        // sine rule in the Earth-centre, site and satellite triangle, the zenith angle at the
        // site; 90 minus it is the elevation in degrees. Example: latitude 0 with the satellite on
        // the site's longitude makes calculateI3 zero, so the elevation is 90.
        elivation = 90 - Math.asin((geoOrbitRadiusRatio * earthRadiusKm * Math.sin(calculateI3())) / calculateI4()) / degreesToRadians;

        Log.e("elivation", "" + elivation);
        return elivation;

    }

    //Azimuth calculations
    public double Azimuth() {
        // Offsets 180° by the signed angle from calculateI5. Example: latitude 40, longitude -97.5
        // and satellite 101 give a sign of -1 and about 0.0958 rad, so the azimuth is about
        // 185.5°.
        azimuth = 180 - (calculateI6() * calculateI5()) / degreesToRadians;


        return azimuth;
    }

    //polarization calculations
    public double Polirization() {

        // Divides the cosine of the signed calculateI5 angle by the cosine of the longitude
        // difference, takes acos, and signs the result by the negated calculateI6 value, in
        // degrees. Example: with the inputs traced in Azimuth, 0.99541 / 0.99813 = 0.99727 gives
        // about +4.2°.
        polrization = -1 * calculateI6() * Math.acos(Math.cos(calculateI6() * calculateI5()) / Math.cos(degreesToRadians * Math.abs((Math.abs(longitude) - Satellite_Location)))) / degreesToRadians;
        return polrization;

    }

    //Windspeed Calculations
    public double WindSpeed() {
        windspeed = -1 * calculateI6() * Math.acos(Math.cos(calculateI6() * calculateI5()) / Math.cos(degreesToRadians * Math.abs((Math.abs(longitude) - Satellite_Location)))) / degreesToRadians;
        return windspeed;

    }


    public double calculateI4() {
        // Slant range in km by the law of cosines, with the site at earthRadiusKm and the
        // satellite at geoOrbitRadiusRatio × earthRadiusKm; the product of the two cosines is the
        // cosine of the central angle. Example: latitude 0 with no longitude difference gives
        // earthRadiusKm × (geoOrbitRadiusRatio − 1), about 35786 km.
        slantRange = Math.sqrt(earthRadiusKm * earthRadiusKm * (1 + (geoOrbitRadiusRatio * geoOrbitRadiusRatio)) - 2 * earthRadiusKm * geoOrbitRadiusRatio * earthRadiusKm * Math.cos(degreesToRadians * (Satellite_Location - Math.abs(longitude))) * Math.cos(degreesToRadians * Latitude));
        return slantRange;
    }

    public double calculateI3() {
        // Central angle in radians between the site and the point on the equator below the
        // satellite, from cos(latitude) · cos(longitude difference). The absolute site longitude
        // is used because longitude is stored negative. Example: latitude 40, longitude -97.5 and
        // satellite 101 give about 0.700 rad (40.13°).
        earthCentralAngle = Math.acos(Math.cos(degreesToRadians * Latitude) * Math.cos(degreesToRadians * (Math.abs(Math.abs(longitude) - Satellite_Location))));

        Log.e("I3", "" + earthCentralAngle);
        return earthCentralAngle;


    }


    public double calculateI6() {
        // -1 when the satellite's longitude is equal to or greater than the magnitude of the
        // site's west longitude, otherwise 1; Azimuth and Polirization multiply by it.
        if (Satellite_Location >= Math.abs(longitude)) {
            eastWestSign = -1.0;

        } else {
            eastWestSign = 1.0;
        }
        return eastWestSign;
    }

    public double calculateI5() {
        if (Math.abs(longitude) != (Satellite_Location)) {
            // acos of tan(latitude) / tan(central angle), in radians. Math.min caps the ratio at
            // 1, so acos never receives a value above its domain. Example: latitude 40 and a
            // 40.13° central angle give a ratio of 0.9954 and about 0.0958 rad.
            satelliteAzimuthAngle = Math.acos(Math.min(Math.tan(degreesToRadians * Latitude) / Math.tan(calculateI3()), 1));

        } else {
            // Dividing by degreesToRadians gives back exactly 90.
            satelliteAzimuthAngle = 90 * degreesToRadians;
        }

        return satelliteAzimuthAngle;

    }

    public double calculateF22(){
        // Upper latitude edge of the 5° wind band that holds the site, used as the row origin in
        // calculateF24. Example: latitude 32.5 gives 34.99. Alaska sites use 79.99 and Puerto Rico
        // sites use 19.0. Anything else, including latitudes from 50 to 51, gives 0.0, which
        // calculateF24 turns into -1.
        if (Latitude < 30.0 && Latitude > 23.99) {
            windRegionLatitudeBand = 29.99;
        } else if (Latitude < 35.0 && Latitude > 29.99) {
            windRegionLatitudeBand = 34.99;

        } else if (Latitude < 40 && Latitude > 34.99) {
            windRegionLatitudeBand = 39.99;

        } else if (Latitude < 45 && Latitude > 39.99) {
            windRegionLatitudeBand = 44.99;

        } else if (Latitude < 50 && Latitude > 44.99) {
            windRegionLatitudeBand = 49.99;

        }else if (Latitude < 72.0 && Latitude > 51.0 && calculateD16() == "Y") {
            windRegionLatitudeBand = 79.99;


        }else if (Latitude < 19.01 && Latitude > 17.5 && calculateD18()=="Y") {
            windRegionLatitudeBand = 19.0;


        }else{
            windRegionLatitudeBand = 0.0;

        }
        return windRegionLatitudeBand;
    }

    public double calculatateH22(){

        // Western longitude edge of the chosen wind table, the column origin in calculateH24: -126
        // for all five contiguous bands, -180 for the Alaska box, -68.5 for the Puerto Rico box,
        // and 0.0 when no region matches.
        if (Latitude > 23.99 && Latitude < 30.0) {
            regionLongitudeOffset = -126.0;
        } else if (Latitude > 29.99 && Latitude < 35.0) {
            regionLongitudeOffset = -126.0;

        } else if (Latitude > 34.99 && Latitude < 40) {
            regionLongitudeOffset = -126.0;

        }else if (Latitude > 39.99 && Latitude < 45) {
            regionLongitudeOffset = -126.0;

        }
        else if (Latitude > 44.99 && Latitude < 50) {
            regionLongitudeOffset = -126.0;

        }else if (Latitude > 51.0 && Latitude < 72 && calculateD16() == "Y") {
            regionLongitudeOffset = -180.0;

        }else if (Latitude > 17.5 && Latitude < 19.1 && calculateD18() == "Y") {
            regionLongitudeOffset = -68.5;

        }
        else{
            regionLongitudeOffset = 0.0;

        }

        return regionLongitudeOffset;

    }


    /**
     * Column index into the wind table. Columns are 0.01° apart, or 0.02° when alaskaRegionFlag is
     * "Y". Example: offset -126 and longitude -97.5 give |-28.5| × 100 + 1 = 2851.
     */
    public double calculateH24(){

        // A 0.0 edge from calculatateH22 means no region matched, so the column becomes -1 in the
        // same way calculateF24 marks a missing row.
        if(calculatateH22() == 0.0){
            windTableColumnIndex = -1.0;
        }else{
            if(calculateD16() == "N"){
                windTableColumnIndex = ((Math.abs(calculatateH22() - longitude)) * 100) + 1;

            }else{
                windTableColumnIndex = ((Math.abs(calculatateH22() - longitude)) * 50) + 1;
            }

        }

        return windTableColumnIndex;
    }


    public double calculateF24(){
        if(calculateF22() == 0.0){
            windTableRowIndex = -1.0;
        }else{
            // Rows run southward from the band's upper edge, 0.01° apart, starting at 1. Example:
            // band 34.99 and latitude 32.5 give 3499 − 3250 + 1 = 250. Callers cast the result to
            // int, which drops any fraction.
            windTableRowIndex = ((windRegionLatitudeBand / 0.01) - (Latitude/0.01))+1;
        }

        return windTableRowIndex;
    }

    public String calculateD16() {

        // Y only for latitude strictly between 51 and 72 and longitude strictly between -180.01
        // and -129; the longitude is already negative at this point.
        if ((Latitude < 72.0 && Latitude > 51.0 && longitude < -129 && longitude > -180.01)) {
            alaskaRegionFlag = "Y";
        } else {
            alaskaRegionFlag = "N";

        }
        Log.e("D16", alaskaRegionFlag);
        return alaskaRegionFlag;
    }

    public String calculateD18() {

        // Y only for latitude strictly between 17.5 and 19.01 and longitude strictly between -68.5
        // and -64.99.
        if (Latitude < 19.01 && Latitude > 17.5 && longitude < -64.99 && longitude > -68.5) {
            puertoRicoRegionFlag = "Y";
            Log.e("D18", puertoRicoRegionFlag);
        } else {
            puertoRicoRegionFlag = "N";
            Log.e("D18", "" + puertoRicoRegionFlag);

        }
        return puertoRicoRegionFlag;
    }


    /**
     * Same lookup as WindSpeedAsync.doInBackground. myDbHelper is set only there, so call this after
     * that task has opened the database.
     */
    public String calculateF26(){
        Log.e("F24", ""+ calculateF24());
        Log.e("H24",""+calculateH24());
        if (calculateF24() == -1 || calculateF24() == -1) {
            tableName = "Error";

        } else {
            // The table names follow the same latitude bands as calculateF22, so the row and
            // column just computed index into the matching table.
            if (Latitude > 23.99 && Latitude < 30.0) {
                tableName = "L24";
            } else if (Latitude > 29.99 && Latitude < 35.0) {
                tableName = "L30";
            } else if (Latitude > 34.99 && Latitude < 40.0) {
                tableName = "L35";
            } else if (Latitude > 39.99 && Latitude < 45.0) {
                tableName = "L40";
            } else if (Latitude > 44.99 && Latitude < 50.0) {
                tableName = "L45";
            } else if (Latitude > 51.0 && Latitude < 72.0 && calculateD16() == "Y") {
                tableName = "Alaska";
                Log.e("h",tableName);
            } else if (Latitude > 17.5 && Latitude < 19.1 && calculateD18()=="Y") {
                tableName = "Puertorico";
                Log.e("tableNameP",tableName);
            } else {
                tableName = "Error";
                Log.e("tableNameP",tableName);
            }
        }

        String windSpeedValue;
        if(tableName == "Error"){
            tableName = "Error";
            windSpeedValue = tableName;

        }else{
            int a = (int) calculateF24();
            int b = (int) calculateH24();
            // Row and column are cast to int before DBHandler.read looks up the named table; the
            // value read back is returned as text.
            windSpeedValue = String.valueOf(myDbHelper.read(a, b, tableName));

        }
        return windSpeedValue;
    }


    public String calculateWindspeed(String windspeed){
        // Maps the table value to display text: the SWR marker becomes the special-wind-region
        // message, and any other value, Error included, passes through unchanged.
        if(windspeed == "Error"){
            windspeedresult = windspeed;

        }else if("SWR".equals(windspeed)){
            windspeedresult = "Latitude and Longitude Specify a Special Wind Region. Please Consult Local Professional to Provide Accurate Predictions for Needed Ballast";
        }else{
            windspeedresult = windspeed;
        }
        return windspeedresult;
    }

    public double calculateA2() {
        // Turbulence intensity at the site height z from calculateJ16, in metres: c ×
        // (10/z)^(1/6), with c = 0.30, 0.20 or 0.15 for exposure B, C or D. Example: exposure C at
        // the 4.572 m minimum gives about 0.228. With no matching exposure, the field keeps its
        // previous value.
        if (expousre == "B") {
            double num = calculateJ16();
            turbulenceIntensity = 0.3 * Math.pow((10/num),(1.0/6.0));

        } else if (expousre == "C") {
            double num = calculateJ16();
            turbulenceIntensity = 0.2 *  Math.pow((10/num),((1.0/6.0)));

        } else if (expousre == "D") {
            double num = calculateJ16();
            turbulenceIntensity = 0.15 *  Math.pow((10/num),(1.0/6.0));

        }
        Log.e("A2",""+ turbulenceIntensity);
        return turbulenceIntensity;
    }
    public double calculateGustEffectEquationB2() {
        // Length scale in metres: l × (z/10)^ε, with l = 97.54, 152.4 or 198.12 and ε = 1/3, 1/5
        // or 1/8 for exposure B, C or D. Example: exposure C at 4.572 m gives 152.4 × 0.855, about
        // 130.3.
        if (expousre == "B") {
            GustEffectEquationB2 = (97.54)* Math.pow((calculateJ16()/10),((1.0/3.0)));

        } else if (expousre == "C") {
            GustEffectEquationB2 = (152.4)* Math.pow((calculateJ16()/10),(1.0/5.0));

        } else if (expousre == "D") {
            GustEffectEquationB2 = (198.12)* Math.pow((calculateJ16()/10),(1.0/8.0));

        }
        Log.e("GustEffectEquationB2",""+ GustEffectEquationB2);

        return GustEffectEquationB2;

    }

    /**
     * Gust factor: 0.925 × (1 + k·Iz·Q) / (1 + k·Iz), with k = 1.7 × 3.4, Iz from calculateA2 and
     * Q from calculateA5.
     */
    public double calculateGustEffectEquationB5() {

        // Example: Iz = 0.228 and Q = 0.979 give 0.925 × (1 + 1.290) / (1 + 1.318), about 0.914.
        GustEffectEquationB5 =(0.925*((1+calculateA2()*(1.7 * 3.4)*calculateA5())/(1+(calculateA2()*(1.7 * 3.4)))));

        Log.e("GustEffectEquationB5",""+GustEffectEquationB5);

        return GustEffectEquationB5;

    }



    public double calculateL16(){
        // Antenna height in millimetres, looked up by the stored antenna label; calculateJ22
        // converts it to metres.
        antennaHeightMm = db.getAntennaHeightyinmm(pref.getString("antenna"));
        Log.e("L16",""+antennaHeightMm);
        return antennaHeightMm;

    }

    public double calculateL18(){
        // Antenna width in millimetres, from the same label-keyed lookup as calculateL16.
        antennaWidthMm = db.getAntinaWidthinmm(pref.getString("antenna"));
        Log.e("L18",""+antennaWidthMm);
        return antennaWidthMm;

    }

    public double calculateA5() {


        // Q = sqrt(1 / (1 + 0.63 × ((width + height) / L)^0.63)). Width and height in metres come
        // from calculateC2 and calculateD2, and L from calculateGustEffectEquationB2. Example: a
        // 1.8 m sum over L = 130.3 gives 0.0138, raised to 0.63 that is 0.0673, so Q is about
        // 0.979.
        double b =(calculateC2() + calculateD2());
    double a = b/calculateGustEffectEquationB2();
        gustFactorResponse = Math.sqrt(1 / ((0.63 * Math.pow((a),(0.63)))+1));
        Log.e("A5",""+ gustFactorResponse);
        return gustFactorResponse;
    }
    public double calculateC2(){
        // The same width lookup as calculateL18, returned in metres instead of millimetres.
        C2 =db.getAntinaWidthinmm(pref.getString("antenna"));
        double d = (C2)/1000;
        Log.e("d",""+d);

        return d;

    }

    public double calculateD2(){
        D2 = db.getAntennaHeightyinmm(pref.getString("antenna"));
        double c2 = (D2)/1000;
        Log.e("D2",""+c2);

        return c2;
    }

    public double calculateH18(){
        if(txt_wind_speed.getText().toString() == "Error"){
            velocityPressure = 0.0;

        }else if(txt_wind_speed.getText().toString() == "SWR"){
            velocityPressure = 0.0;

        }else{
            double riskCategory = 1.0;
            double directionality = 1.0;

            // Velocity pressure in N/m²: 0.613 × Kz × V², with V in m/s from CalculateK28.
            // Example: Kz = 0.85 and 115 mph (51.41 m/s) give 0.613 × 0.85 × 2643, about 1377
            // N/m².
            velocityPressure = ((0.613)*calculateD13()*riskCategory*directionality*CalculateK28()*CalculateK28());
            Log.e("H18",""+velocityPressure);
        }
        return velocityPressure;
    }

    public double calculateJ7(){
        Log.e("H16",""+ windLoad);
        return J7;
    }

    public double calculateD13(){
        // calculateA13 is non-zero only above 4.6 m; otherwise the value at the 4.6 m floor from
        // calculateB13 is used.
        if(calculateA13()==0.0){
            exposureHeightFactor = calculateB13();

        }else{
            exposureHeightFactor = calculateA13();
        }
        Log.e("D13", ""+exposureHeightFactor);
        return exposureHeightFactor;

    }

    public double calculateJ16(){
        double h;
        // Roof height in feet, converted to metres; anything under 15 ft is raised to 15 ft, which
        // is 4.572 m. Example: 30 ft gives about 9.144 m.
        if(Roof_height < 15){
            h = 4.572055596196050;

        }else{

            h = Roof_height / 3.2808;

        }

        Log.e("J16", ""+h);
        Log.e("B23", ""+Roof_height);
        return h;
    }

    public double calculateB13(){
        if(calculateJ16()<4.7){
            // Kz at the 4.6 m floor: 2.01 × (4.6 / zg)^(2/α). Example: exposure C gives 2.01 ×
            // (4.6 / 274.32)^(2/9.5), about 0.85.
            exposureHeightFactorB = 2.01*(Math.pow((4.6/calculateG7()),(2/calculateH7())));

        }else{
            exposureHeightFactorB = 0.0;
        }
        Log.e("B13",""+exposureHeightFactorB);
        return exposureHeightFactorB;
    }

    public double calculateA13(){
        if(calculateJ16()>4.6){
            // The same power law at the actual height. Example: 9.144 m in exposure C gives 2.01 ×
            // 0.0333^0.2105, about 0.98.
            exposureHeightFactorA = 2.01*(Math.pow((calculateJ16()/calculateG7()),(2/calculateH7())));
        }else{
            exposureHeightFactorA = 0.0;
        }
        Log.e("A13",""+exposureHeightFactorA);
        return exposureHeightFactorA;
    }

    public double calculateG7(){
        // Gradient height zg in metres for exposure B, C or D; an unset exposure leaves the
        // previous value, which is 0.0 at first.
        if(expousre == "B"){
            gradientHeight = 365.760;
        }else if(expousre == "C"){
            gradientHeight = 274.320;
        }else if(expousre == "D"){
            gradientHeight = 213.360;
        }
        Log.e("G7",""+gradientHeight);
        return gradientHeight;
    }
    public double calculateH7(){
        // α is matched on the exact constants set in calculateG7, so the two methods must change
        // together; no match gives 0.0.
        if(calculateG7() == 365.760 ){
            powerLawExponent = 7.0;

        }else if(calculateG7() == 274.320){
            powerLawExponent = 9.50;

        }else if(calculateG7() == 213.360){
            powerLawExponent = 11.50;

        }else{
            powerLawExponent = 0.0;
        }
        Log.e("H7",""+powerLawExponent);
        return powerLawExponent;
    }
    public double calculateJ18(){
        // Offset angle for the stored antenna; calculateF16 treats it as degrees.
        antennaOffsetAngle = db.getOffsetAngle(pref.getString("antenna"));
        Log.e("J18",""+antennaOffsetAngle);
        return antennaOffsetAngle;
    }

    /**
     * Width and height come in millimetres and are divided by 1000, so the area is in m². Example:
     * 1000 × 800 mm gives about 0.628 m².
     */
    public double calculateJ22(){

        //area = pi * (width/2) * (height/2)
        antennaArea = 3.1415927 * ((calculateL18()/1000)/2)*((calculateL16()/1000)/2);
        Log.e("J22",""+antennaArea);
        return antennaArea;
    }
    public double calculateH16(){
        // Velocity pressure times the gust factor and the fixed factors 1.64 and 1.15. Example:
        // 1377 N/m² with a gust factor of 0.914 gives about 2374 N/m².
        windLoad = calculateH18() * calculateGustEffectEquationB5() * 1.64 * 1.15;
        Log.e("H16",""+windLoad);
        return windLoad;
    }
    public double calculateachC3() {
        // Polynomial in elevation degrees giving the antenna centre height in millimetres for the
        // 74 code in calculateE4. Each term calls Elevation() again. Example: elevation 40 gives
        // 1.792 − 6.4 − 32.32 + 79.736 + 155.2, about 198.0 mm.
        achC3Elevation = (0.0000007 * Math.pow(Elevation(), 4)) - (0.0001 * Math.pow(Elevation(), 3)) - (0.0202 * Math.pow(Elevation(), 2)) + (1.9934 * Elevation()) + (155.2);
        Log.e("achC3", ""+achC3Elevation);

        return achC3Elevation;
    }

    public double calculateach90() {
        // Quartic of the same form, used for the 90 code in calculateE4.
        ach90Elevation = (0.000001 * Math.pow(Elevation(), 4) - (0.0002 * Math.pow(Elevation(), 3)) - ((0.0456) * (Math.pow(Elevation(), 2))) + ((2.6060) * (Elevation())) + (319.170));
        Log.e("ach90", "" +ach90Elevation);

        return ach90Elevation;

    }

    public double calculateachC4() {
        // Cubic in elevation, used for the 98 code in calculateE4.
        achC4Elevation = (-0.0000500 * Math.pow(Elevation(), 3)) - (0.0162 * Math.pow(Elevation(), 2)) + (2.5041 * Elevation()) + (88.3090);
        Log.e("achC4", ""+achC4Elevation);

        return achC4Elevation;
    }

    public double calculateachC5() {
        // Quartic, used for the 1.2 code in calculateE4.
        achC5Elevation = (0.0000007 * Math.pow(Elevation(), 4)) - (0.0001 * Math.pow(Elevation(), 3)) - ((0.0254) * (Math.pow(Elevation(), 2))) + ((1.9248) * (Elevation())) + (235.7100);
        Log.e("achC", ""+achC5Elevation);

        return achC5Elevation;

    }

    public double calculateachC6() {
        // Quartic, used for the 1.8 code in calculateE4.
        achC6Elevation = (0.0000005 * Math.pow(Elevation(), 4)) - (0.0001 * Math.pow(Elevation(), 3)) - ((0.0094) * (Math.pow(Elevation(), 2))) + ((1.9722) * (Elevation())) + (119.4400);
        Log.e("achC6", ""+achC6Elevation);

        return achC6Elevation;
    }

    public double calculateachC7() {
        // Cubic, used for the 2.4 code in calculateE4.
        achC7Elevation = (-0.0000900 * Math.pow(Elevation(), 3)) - (0.0163 * Math.pow(Elevation(), 2)) + ((3.8874) * (Elevation())) + (125.5700);

        Log.e("achC7", ""+achC7Elevation);
        return achC7Elevation;

    }


    public double calculateE4(){
        // Picks the height polynomial by the antenna code set in onCreate. An unmatched or null
        // code gives 0.0, and the overturning arm in calculateF33 then comes from calculateL24
        // alone.
        if(antenna_type11=="74"){
            antennaCenterHeightMm = calculateachC3();

        }else if(antenna_type11 =="90"){
            antennaCenterHeightMm = calculateach90();

        }else if(antenna_type11 =="98"){
            antennaCenterHeightMm = calculateachC4();

        }else if(antenna_type11 =="1.2"){
            antennaCenterHeightMm = calculateachC5();

        }else if(antenna_type11 =="1.8"){
            antennaCenterHeightMm = calculateachC6();

        }else if(antenna_type11 =="2.4"){
            antennaCenterHeightMm = calculateachC7();

        }else{
            antennaCenterHeightMm = 0.0;
        }
        Log.e("E4",""+antennaCenterHeightMm);
        return antennaCenterHeightMm;
    }

    public double calcualteL20(){

        // Mount centre-of-mass offset in millimetres from the table keyed by mount and antenna,
        // returned in metres; a zero lookup stays 0.0.
        double centerOfMassMm = db.getl20(mounttype,pref.getString("antenna"));

        if(centerOfMassMm == 0.0){
            mountCenterOfMassX = 0.0;
        }else{
            mountCenterOfMassX = (centerOfMassMm/1000);
        }

    Log.e("L20",""+mountCenterOfMassX);
        return mountCenterOfMassX;
    }

    public double calculateJ20(){
        // Antenna centre-of-mass offset, converted from millimetres to metres.
        antennaCenterOfMass = db.getAntennaCoMXmm(pref.getString("antenna"))/1000;
        Log.e("J20",""+antennaCenterOfMass);
        return antennaCenterOfMass;
    }

    public double calclateL26(){

        // Antenna centre height in metres, the second part of the overturning arm in calculateF33.
        antennaCenterHeight = calculateE4()/1000;
        Log.e("L26",""+antennaCenterHeight);

        return antennaCenterHeight;
    }

    public double calculateL24(){
        // Vertical distance for the tipping point, converted from millimetres to metres;
        // calculateF33 uses its absolute value.
        tippingPointY = db.getl24(mounttype,pref.getString("antenna"))/1000;
        Log.e("L24",""+tippingPointY);
        return tippingPointY;
    }

    public double calculateH20(){

        // Mount mass in kg times 9.81 gives its weight in newtons. Example: 30 kg gives 294.3 N.
        double mountwight = db.geth20(mounttype,pref.getString("antenna"));

        if(mountwight == 0.0){
            mountWeightN = 0.0;
        }else{
            mountWeightN = (9.81)*mountwight;

        }
        Log.e("H20",""+mountWeightN);
        return mountWeightN;
    }

    public double calculateF20() {
        // Antenna mass in kg times 9.81 gives its weight in newtons. Example: 20 kg gives 196.2 N.
        double a = db.getAntennaMasskg(pref.getString("antenna"));
        antennaWeightN =(9.81) * a;
        Log.e("F20",""+antennaWeightN);
        return antennaWeightN;
    }
    public double calculateF16(){
        // Wind pressure times dish area, scaled by the absolute cosine of the offset angle minus
        // the elevation, both converted from degrees. Example: 2374 N/m² on 0.628 m² with a 60°
        // difference gives about 745 N.
        windForce = calculateH16() * calculateJ22() * Math.abs(Math.cos(((calculateJ18()*3.1415927)/180) - ((calculateI7F3()*3.1415927)/180)));
        Log.e("F16",""+windForce);

        return windForce;
    }

    public double calculateI7F3(){

        // The same elevation as Elevation().
        satelliteElevationF3 =( 90-Math.asin((geoOrbitRadiusRatio * earthRadiusKm*Math.sin(calculateI3()))/calculateI4())/degreesToRadians);
        Log.e("I7",""+satelliteElevationF3);
        Log.e("F3",""+satelliteElevationF3);
        return satelliteElevationF3;
    }

    public double calculateJ24(){
        // Ballast point distance from the table keyed by mount and antenna, converted from
        // millimetres to metres; it is part of the divisor in calclateB4.
        double jy = db.getj24(mounttype,pref.getString("antenna"));
        if(jy == 0.0){
            ballastPointX = 0.0;
        }else{
            ballastPointX = jy/1000;
        }

        Log.e("J24",""+ballastPointX);

     return ballastPointX;

    }

    public double calculateL22(){
        // Tipping point distance, converted from millimetres to metres; several moments use its
        // absolute value as part of their arm.
        double lx = db.getl22(mounttype,pref.getString("antenna"));
        if(lx == 0.0){
            tippingPointX = 0.0;
        }else{
            tippingPointX = lx/1000;
        }

        Log.e("L22",""+tippingPointX);

        return tippingPointX;

    }

    //h33
    public double calcualteH33(){
         // Restoring moment of the mount weight in N·m, with the arm |L22 − L20| in metres.
         mountResistingMoment = calculateH20() * Math.abs(calculateL22() - calcualteL20());
        Log.e("H33",""+mountResistingMoment);
        return mountResistingMoment;
    }

    //G33
    public double calclateG33(){


        // Restoring moment of the antenna weight; the arm is |L22| + J20 whichever branch runs.
        double b;

        if("5.25x5.25".equals(mounttype)){
            b = Math.abs(calculateL22()) + calculateJ20();
        }else{
            b = Math.abs(calculateL22()) + calculateJ20();
        }

         antennaResistingMoment = calculateF20()*(b);

        Log.e("G33",""+antennaResistingMoment);
        return antennaResistingMoment;
    }


    public double calculateF33(){

        // Overturning moment in N·m: wind force times the height from the tipping point to the
        // antenna centre, |L24| + L26.
        overturningMoment = calculateF16() * ((Math.abs(calculateL24()))+calclateL26());

        Log.e("F33",""+overturningMoment);
        return overturningMoment;

    }

    //B4
    public double calclateB4(){
         // Ballast force in newtons, dividing the net moment by the ballast arm |L22| + J24. For
         // the 5.25x5.25 mount the signs are flipped and the magnitude taken; the other mounts use
         // (F33 − G33 − H33). Example: 500, 200 and 100 N·m over a 1.0 m arm give 200 N.
         if("5.25x5.25".equals(mounttype)){
            requiredBallastWeight =Math.abs(((-1 * calculateF33()) - calclateG33()+calcualteH33())/(Math.abs(calculateL22())+ calculateJ24()));
        }else{
          requiredBallastWeight = ((calculateF33()-calclateG33()- calcualteH33())/(Math.abs(calculateL22())+ calculateJ24()));
        }
        Log.e("B4",""+requiredBallastWeight);


        return requiredBallastWeight;
    }
    //E10
    public double calclateE10(){

        // Takes the larger of the moment result and the uplift result, floored at zero, and
        // divides it by 4.45 to give pounds. Example: 200 N gives about 44.9 lbs.
        requiredBallastLbs = (Math.max(Math.max(calclateB4(), calculateB6()),0.0))/4.45;

        Log.e("E10",""+requiredBallastLbs);

        return requiredBallastLbs;
    }

    public double calculateB6(){

        // Part of the wind force (divided by 2.2) less the antenna and mount weights; a negative
        // result loses to the zero floor in calclateE10 and NoOFballastneede.
        upliftForce = (calculateF16()/2.2) - calculateF20() - calculateH20();
        Log.e("B6",""+upliftForce);
        return upliftForce;

    }
    public double calculateroundup(){

       // Rounds the required ballast up to a whole number. Example: 44.9 gives 45.0.
       return roundup(calclateE10(),0);


    }

    public String calculaterequiredbrickweight(){
        String b;
       // Returns the message when the wind-speed view holds the SWR marker; otherwise it returns
       // the rounded-up pounds as text such as 45.0.
       if(txt_wind_speed.getText().toString() == "SWR"){
            b = "Special Wind Region. Please Consult Local Professional to Provide Accurate Predictions for Needed Ballast";

        }else{
            b = String.valueOf(calculateroundup());
        }
        Log.e("re", b);
        return b;
    }
    public String NoOFballastneede(){
        String a;

       Log.e("brick1",""+brickweight);

        // The same ballast force as calclateE10, divided by one brick's weight in newtons
        // (brickweight lbs × 4.45). Example: 200 N with 16 lb bricks gives 200 / 71.2 = 2.81.
        double A10 = (Math.max(Math.max(calclateB4(), calculateB6()),0.0))/(brickweight * 4.45);
        Log.e("A10",""+A10);

        // Rounded up, 2.81 becomes 3.0. The field is read by Roofliveload, so this method must run
        // first, as it does in onPostExecute.
        ballastBlocksNeeded = roundup(A10,0);

        if(txt_wind_speed.getText().toString() == "SWR"){
            a = "Cannot Calculate";
        }else{

            a = String.valueOf(ballastBlocksNeeded);
        }

        double jh1 = Double.valueOf(a);

        // Splitting the double's text at the point keeps only the whole part, so 3.0 becomes 3 for
        // display and for Integer.parseInt in addTitlePage.
        String[] parts = String.valueOf(jh1).split("\\.");
        String dollar = parts[0];
        Log.e("jh",a);
        return dollar;
    }


    public String Roofliveload(){
        double d;
        String l;
        if(txt_wind_speed.getText().toString() == "SWR"){
            l = "Cannot Calculate";
        }else{
            // Brick weight in newtons for the block count set by NoOFballastneede. Example: 3 × 16
            // × 4.45 = 213.6 N, which with 196.2 N and 294.3 N gives 704.1 N, or 158.29 lbf, shown
            // rounded up as 158.3.
            double floorLiveLoad = ballastBlocksNeeded * ((brickweight * 4.45));
            // roofLoadForce keeps the unrounded pounds-force that calculateRoofloadPressure reads,
            // so that method must run after this one.
            roofLoadForce = ((calculateF20()+calculateH20()+floorLiveLoad))/ 4.44822162825461;
            Log.e("J33",""+roofLoadForce);
            Log.e("F30",""+floorLiveLoad);
            Log.e("I10",""+ballastBlocksNeeded);

            d = roundup(roofLoadForce,1);
            l = String.valueOf(d);
        }

        Log.e("load",""+l);
        return l;
    }

    public String calculateRoofloadPressure(){
        String e;
         if(txt_wind_speed.getText().toString() == "SWR"){
            e = "Cannot Calculate";
        }else{
           // Footprint area from the table keyed by mount and antenna; multiplying by 10.7639
           // converts m² to ft², and the pressure is rounded up to two decimals. Example: 1.486 m²
           // is 16.0 ft², and 158.29 lbf over it gives 9.893, shown as 9.9.
           double load = db.getL30(mounttype,pref.getString("antenna"));
             Log.e("L30",""+load);

             double loadPaf = load * 10.7639;
           double loadPressure = roofLoadForce/loadPaf;
            Log.e("L33",""+loadPressure);

            e = String.valueOf(roundup(loadPressure,2));
        }
        return e;
    }
    public double K33(){
        double h = 0.0;
        return h;
    }
    /**
     * Rounds up at rang decimals by working on the value's decimal text: rang 0 gives the next
     * whole number, while rang 1 and rang 2 raise the first one or two decimal digits by one,
     * carrying into the whole part at 9 or 99.
     */
    public double roundup(double number,int rang) {
        int whole = (int) number;
        float number1 = 0;
        String a = String.valueOf(number);
        String[] parts = a.split("\\.");
        String dollar = parts[0];
        String cent = parts[1];
        // A value that is already whole is returned unchanged; number1 is used only on the other
        // path.
        if (whole == number) {
            Log.e("ho gya1", "" + number1);
        } else {
            System.out.println(dollar + " " + cent);
            // Every branch adds one to the whole part, so a positive non-whole value goes to its
            // ceiling. Example: 44.94 gives 45.0 and 2.81 gives 3.0.
            if(rang == 0){
                if (dollar.contains("1")) {
                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a1", "" + number1);
                } else if (dollar.contains("2")) {
                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a2", "" + number1);

                } else if (dollar.contains("3")) {
                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a3", "" + number1);

                } else if (dollar.contains("4")) {
                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a4", "" + number1);

                } else if (dollar.contains("5")) {

                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a5", "" + number1);

                } else if (dollar.contains("6")) {

                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a6", "" + number1);

                } else if (dollar.contains("7")) {

                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a7", "" + number1);


                } else if (dollar.contains("8")) {

                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a8", "" + number1);

                } else if (dollar.contains("9")) {
                    number1 = Float.valueOf(dollar) + 1;

                    Log.e("a9", "" + number1);
                } else {
                    number1 = Float.valueOf(dollar) + 1;
                    Log.e("a", "" + number1);

                }
            }else if(rang == 1){
                char ch;

                // Only the first decimal digit is used: 158.29 becomes 158.3, and a first digit of
                // 9 carries into the whole part, so 12.95 becomes 13.0.
                ch = cent.charAt(0);

                switch (ch+""){

                    case "9":
                        int yu = Integer.valueOf(dollar)+1;
                         number1 = yu;
                        Log.e("myt",""+yu+"  "+ch);

                        break;

                    default:

                        Log.e("chr",""+ch+"  "+cent);

                        int t = Integer.parseInt(ch+"");

                        int jh = t + 1;
                        String y4 = dollar+"."+String.valueOf(jh);
                        Log.e("chrrr",""+jh+"  "+y4 );

                         number1 = Float.valueOf(y4);
                        break;

                }

            }else if(rang == 2){
                char ch;
                char ch1;

                ch = cent.charAt(0);
                ch1 = cent.charAt(1);
                String c2 = ""+ch+""+ch1;
               int a1 = Integer.parseInt(""+ch);
                int a2 = Integer.parseInt(""+ch1);

                // The first two decimals read as a number, plus one, zero-padded. Example: 9.893
                // gives 89 + 1 = 90, so 9.90; 2.996 gives 100, which carries to 3.00.
                int j = Integer.parseInt(c2)+1;

               String y1 = String.format("%02d", j);

                if(j == 100){
                    j = 0;
                    int k = Integer.parseInt(dollar)+1;
                     dollar = String.valueOf(k);

                     y1 = String.format("%02d", j);


                }
                String y4 = dollar+"."+y1;
                number1 = Float.valueOf(y4);
                }
            // The float result passes through its shortest decimal text, so 158.3f comes back as
            // the double 158.3 rather than as the float's binary expansion.
            number = Double.valueOf(String.valueOf(number1));
        }
        Log.e("d", ""+number);
        return number;
    }

    private static void addImage(Document document, Bitmap bit)
    {
        try {


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            image = Image.getInstance(bArray);
        }
        catch (BadElementException e) {
            e.printStackTrace();
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try
        {
            // Adding Image Object in Document
            document.add(image);
        } catch (DocumentException e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Looks up the basic wind speed away from the main thread, then fills every result view on the
     * main thread.
     */
    class WindSpeedAsync extends AsyncTask<String, Void, String>
    {
        String  ret;

        @Override
        protected void onPreExecute()
        {
            // A modal spinner stays up while the lookup runs; onPostExecute dismisses it after the
            // views are filled.
            pdd = ProgressDialog.show(RestartActivity.this, "", "Please wait...");
            pdd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdd.show();
        }

        @Override
        protected String doInBackground(String... p1)
        {

            Log.e("F24", ""+ calculateF24());
            Log.e("H24",""+calculateH24());
            if (calculateF24() == -1 || calculateF24() == -1) {
                tableName = "Error";

            } else {
                // The same latitude bands as calculateF22 and calculatateH22, so the table name
                // matches the row and column origins used below.
                if (Latitude > 23.99 && Latitude < 30.0) {
                    tableName = "L24";
                } else if (Latitude > 29.99 && Latitude < 35.0) {
                    tableName = "L30";
                } else if (Latitude > 34.99 && Latitude < 40.0) {
                    tableName = "L35";
                } else if (Latitude > 39.99 && Latitude < 45.0) {
                    tableName = "L40";
                } else if (Latitude > 44.99 && Latitude < 50.0) {
                    tableName = "L45";
                } else if (Latitude > 51.0 && Latitude < 72.0 && calculateD16() == "Y") {
                    tableName = "Alaska";
                    Log.e("Alaska1",tableName);
                } else if (Latitude > 17.5 && Latitude < 19.1 && calculateD18()=="Y") {
                    tableName = "Puertorico";
                } else {
                    tableName = "Error";
                }
            }

            if(tableName == "Error"){
                ret = "Error";
                Log.e("Alaska2",tableName);

            }else{
                // A fresh DBHandler is opened for the lookup and kept in myDbHelper, which
                // calculateF26 also uses; an SQLException is rethrown unchanged.
                myDbHelper = new DBHandler(RestartActivity.this);
                try {

                    myDbHelper.openDataBase();

                } catch (SQLException sqle) {

                    throw sqle;

                }

                int a = (int) calculateF24();
                int b = (int) calculateH24();
                // Row and column come from calculateF24 and calculateH24, cast to int, and the
                // handler is closed after this single read.
                ret = String.valueOf(myDbHelper.read(a, b, tableName));
                myDbHelper.close();
            }

            return ret;
        }

        @Override
        protected void onPostExecute(String result)
        {
            String wind = result;
            Log.e("wind",wind);


            // The pointing angles need only the position fields, so they are shown even when the
            // wind lookup gives Error.
            txt_elivation.setText("" +df2.format(Elevation()));
            txt_azimuth.setText("" + df2.format(Azimuth()));
            txt_polarization.setText("" + df2.format(Polirization()));
            if(wind=="Error") {
                txt_wind_speed.setText("Error");
                txt_ballast_block_needed.setText("Error");
                txt_roof_live_load.setText("Error");
                txt_required_weight.setText("Error");
                txt_load_pressure.setText("Error");
            }else {
                // Order matters: txt_wind_speed is set first because calculateH18 and the SWR
                // checks read it back; NoOFballastneede then sets ballastBlocksNeeded for
                // Roofliveload, which sets roofLoadForce for calculateRoofloadPressure.
                txt_wind_speed.setText(""+calculateWindspeed(wind));
                txt_ballast_block_needed.setText(""+NoOFballastneede());
                txt_roof_live_load.setText("" + Roofliveload());
                txt_required_weight.setText(""+ calculaterequiredbrickweight());
                txt_load_pressure.setText("" + calculateRoofloadPressure());
            }

            pdd.dismiss();
        }
    }

    public String removeFirstChar(String s) {
        // Returns the text after its first character; an empty string would throw
        // StringIndexOutOfBoundsException, but onCreate calls it only on a longitude that contains
        // a minus, so the string is never empty there.
        return s.substring(1);
    }


    public double calclateF28(){
        double windSpeed = 0.0;
        if(txt_wind_speed.getText().toString() == "SWR" || txt_wind_speed.getText().toString() == "Error" || txt_wind_speed.getText().toString() == " "){

            windSpeed = Double.parseDouble(txt_wind_speed.getText().toString());

        }else{

            double a = Double.parseDouble(txt_wind_speed.getText().toString());

            // Speed in mph read from the view: below 130 it is used as it is, from 130 up to 190
            // it is lowered by 10, and 190 or more is fixed at 180. Example: 145 gives 135.
            if(a < 120){
                windSpeed = a;
            }else if(a>=120 && a < 130){
                windSpeed = a;
            }else if(a>=130 && a < 140){
                windSpeed = a-10;
            }else if(a>=140 && a < 150){
                windSpeed = a-10;
            }else if(a>=150 && a < 160){
                windSpeed = a-10;
            }else if(a>=160 && a < 170){
                windSpeed = a-10;
            }else if(a>=170 && a < 180){
                windSpeed = a-10;
            }else if(a>=180 && a <190 ){
                windSpeed = a-10;
            }else if(a>=190 ){
                windSpeed = 180;
            }

        }

        return windSpeed;
    }

    public double CalculateK28(){
        // 0.44704 converts mph to m/s. Example: 115 mph gives 51.41 m/s, which calculateH18
        // squares.
        double wind_Speed = (calclateF28() *(0.44704));

        return wind_Speed;
    }

}
