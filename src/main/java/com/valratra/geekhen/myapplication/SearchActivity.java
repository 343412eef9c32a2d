/*
 * Takes a photo with the camera into one fixed file on external storage, rotates it upright from
 * its EXIF orientation, downsamples it, rewrites it as PNG, and then has a crop activity overwrite
 * the same file. After cropping, the ocr_handle task uploads that file as multipart form data to
 * an OCR page and splits the recognised lines into questions by their leading numbers. It then
 * runs each question through search(), which scrapes a site-restricted web search, follows a
 * script redirect and cuts out the question and answer HTML. Each answer reaches the list through
 * onProgressUpdate and is also stored in the Wrong_log table. T_uri and filename are shared by
 * every stage, so capture must finish before the crop, and the crop before the upload.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends Activity {

    /**
     * Request codes that let onActivityResult tell the camera result from the crop result.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    /**
     * Uri of the temp file: the camera and the crop activity both write their output here, and the
     * upload reads the same file again through filename.
     */
    private Uri T_uri;
    private ImageView ImagePreview;
    private Bitmap bitmap;
    private ListView result_list;
    private result_adapter adapter;
    private TextView testview;
    /**
     * Appended straight onto the storage directory by string concatenation in several places, so
     * it must keep its leading slash.
     */
    private String filename = "/temp.png";
    /**
     * Attempts allowed for each of the first two scraping steps in search.
     */
    private int MAX_TRY = 5;
    /**
     * Backing list of the result adapter; it only grows, in onProgressUpdate on the UI thread.
     */
    List<String> answer_list = new ArrayList<String>();
    InterstitialAd interstitialAd = null;
    /**
     * Same database name and version that WrongWrite opens, so both screens share the Wrong_log
     * table.
     */
    private WrongWriteDb db = new WrongWriteDb(this, "WrongWriteDb", null, 1);

    /**
     * Capture starts as soon as the screen is created; the layout is set first so the list and
     * progress bar exist by the time the task runs.
     */
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕不会锁定
        setContentView(R.layout.search_layout);
        File outputImage = new File(Environment.getExternalStorageDirectory(), filename);

        try {
            // Recreating the file empty keeps an image from an earlier run from being read back;
            // an IOException is only logged, and capture still starts.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        T_uri = Uri.fromFile(outputImage);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera writes the full image to the file, so the Intent returned
        // to onActivityResult is never read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, T_uri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Debug0623", "on start");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Debug0623", "on resume");
        // Paired with StatService.onPause so the statistics SDK can measure time spent on this
        // screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Debug0623", "on pause");
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Debug0623", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Debug0623", "on destroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("Debug0623", "on restart");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two-step sequence: a camera result leads to rotation and cropping, and a crop result
        // starts the ad and the OCR task. Cancelling the camera closes the screen, while
        // cancelling the crop leaves an empty list.
        switch (requestCode) {
            case TAKE_PHOTO:
                Log.d("Debug0623", "启动裁剪");
                if (resultCode == RESULT_OK) {
                    try {
                        // This decode is overwritten at the downsampled decode below before it is
                        // ever used.
                        bitmap = BitmapFactory.decodeStream(getContentResolver()
                                .openInputStream(T_uri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    int degree = 0;
                    try {
                        // Orientation is read from the file before it is rewritten; any value
                        // other than the three rotations, flips included, leaves degree at 0.
                        int orientation = new ExifInterface(Environment.getExternalStorageDirectory() + filename).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                        }
                    } catch (Exception e) {
                        Log.e("Debug0623", "卧槽，在旋转图片的读取处出问题了");
                        e.printStackTrace();
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at 1/8 of each side: a 4000x3000 photo becomes 500x375, 1/64 of the
                    // pixels, which keeps memory use and upload size small.
                    options.inSampleSize = 8;
                    bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + filename, options);
                    // Applying the matrix puts the rotation into the pixels, so the rewritten PNG
                    // is upright without any orientation tag.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);//旋转图片
                    try {
                        File outputtemp = new File(Environment.getExternalStorageDirectory(), filename);
                        outputtemp.delete();
                        outputtemp.createNewFile();
                        OutputStream outputStream = new FileOutputStream(outputtemp);
                        // PNG is lossless, so Android ignores the quality value 80.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                        outputStream.close();
                    } catch (Exception e) {
                        Log.e("Debug0623", "在输出压缩图像时出错惹。");
                        e.printStackTrace();
                    }

                    // The crop activity reads and writes the same T_uri, so the cropped image
                    // replaces the rotated one that the upload will read.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(T_uri, "image/*");
                    intent.putExtra("scale", true);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, T_uri);
                    startActivityForResult(intent, CROP_PHOTO);
                } else {
                    finish();
                }
                break;
            case CROP_PHOTO:
                Log.d("Debug0623", "裁剪完毕");
                if (resultCode == RESULT_OK) {
                    // The interstitial is loaded now so it may be ready when the task finishes;
                    // the listener ignores every event.
                    interstitialAd = new InterstitialAd(this, new adclass().SDK_INTERSTITIAL_AD_ID);
                    interstitialAd.setListener(new InterstitialAdListener() {

                        @Override
                        public void onAdReady() {

                        }

                        @Override
                        public void onAdPresent() {

                        }

                        @Override
                        public void onAdClick(InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdFailed(String reason) {

                        }
                    });
                    interstitialAd.loadAd();
                    // Started with no Bitmap arguments; doInBackground reads the image from disk
                    // through filename.
                    new ocr_handle().execute();


                }
                break;
        }
    }



    //搜索和读取答案源码
    protected String search(String search) {
        // Runs on the task's background thread and fetches three pages in turn: search results, a
        // redirect page, and the question page. It returns the question HTML followed by the
        // answer HTML, or otherwise whatever output last held (a raw page, "" or null).
        String searchurl = null;
        String output = null;
        String question_source = null;
        String answer_source = null;
        try {
            //先对搜索目标进行url编码，解决汉字乱码问题
            String code = URLEncoder.encode(search, "UTF-8");
            //生成百度搜题的网址
            String p = "http://www.baidu.com/s?word=site:www.zybang.com%20" + code;
            //进行get，获取百度搜题的结果（网页源码）
            int i = 0;
            // http_get never throws, so a retry happens only when cut_string throws because the
            // result markers are missing from the page.
            while (i < MAX_TRY) {
                try {
                    output = http_get(p);
                    String target_pre = "<div class=\"resitem\" srcid=\"www_normal\"><a class=\"result_title\" href=\"";
                    String target_after = "\"><d";
                    output = cut_string(output, target_pre, target_after);
                    break;
                } catch (Exception e) {
                    Log.e("Debug0623", "获取地址失败" + e.getMessage());
                }
                i++;
            }

            // The href is HTML-escaped in the page source, so each "&amp;" must become "&" before
            // the link is requested.
            output = output.replaceAll("amp;", "");
            i = 0;
            //进入答案的源码页面
            while (i < MAX_TRY) {
                try {
                    searchurl = http_get(output);
                    String target_pre = "window.top.location.href=\"";
                    String target_after = "\";";
                    searchurl = cut_string(searchurl, target_pre, target_after);
                    break;
                } catch (Exception e) {
                    Log.e("Debug0623", "读取重定向失败" + e.getMessage());
                }
                i++;
            }

            output = http_get(searchurl);
            try {
                String target = "<dl class=\"qb-wgt_question card\" id=\"qb-wgt_question\">";
                String target1 = "</dl>";
                // Keeps the question block from its opening dl through the first closing dl after
                // it, inclusive.
                question_source = output.substring(output.indexOf(target), output.indexOf(target1, output.indexOf(target)) + target1.length());
                // Removes the first ext-info div inside the block, from where it starts to the
                // first closing div after it.
                int a = question_source.indexOf(" <div class=\"ext-info\">", question_source.indexOf(target));
                int b = question_source.indexOf("</div>", a);
                question_source = question_source.substring(0, a) + question_source.substring(b + "</div>".length(), question_source.length());
                target = "<dl class=\"card answer qb-wgt_best\" id=\"qb-wgt_best\">";
                target1 = "</dl>";
                answer_source = output.substring(output.indexOf(target), output.indexOf(target1, output.indexOf(target)) + target1.length());
                a = answer_source.indexOf("<div class=\"ext-info\">", answer_source.indexOf(target));
                b = answer_source.indexOf("</div>", a);
                answer_source = answer_source.substring(0, a) + answer_source.substring(b + "</div>".length(), answer_source.length());
            } catch (Exception e) {
                Log.e("Debug0623", "读取问题源码失败" + e.getMessage());
            }
        } catch (Exception e) {
            // Reached, for example, on a NullPointerException when an earlier step left output
            // null.
            Log.e("Debug0623", "搜索出错辣" + e.getMessage());
        }
        SQLiteDatabase sdb = db.getWritableDatabase();
        // Only a fully extracted pair is saved; deleting rows with the same code first keeps a
        // single row per page URL, so scanning the same question again replaces it.
        if (!TextUtils.isEmpty(question_source) && !TextUtils.isEmpty(answer_source)) {
            sdb.delete("Wrong_log", "code=?", new String[]{searchurl,});
            ContentValues value = new ContentValues();
            value.put("code", searchurl);
            value.put("question_source", question_source);
            value.put("answer_source", answer_source);
            sdb.insert("Wrong_log", null, value);
            output = question_source + answer_source;
        }
        return output;
    }

    /**
     * Never throws: any failure, including the 500 ms connect or read timeout, is logged and
     * returns whatever was read, often "". Lines are joined without separators, so a marker that
     * spans a line break still matches.
     */
    protected String http_get(String address) {
        StringBuilder response = new StringBuilder();
        try {
            //建立连接
            URL url = new URL(address);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(500);
            httpURLConnection.setReadTimeout(500);
            //建立输入流
            InputStream in = httpURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            //逐行读取
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            httpURLConnection.disconnect();
        } catch (Exception e) {
            Log.e("Debug0623", "httpget出错辣" + e.getMessage());
        }
        return response.toString();
    }


    //截取source中target_pre之后、target_after之前的内容
    protected String cut_string(String source, String target_pre, String target_after) {
        // If either marker is missing, an index is -1 and substring throws
        // StringIndexOutOfBoundsException, which callers treat as failure. The end marker is
        // searched from the start marker, e.g. source "x<a>hi</a>" with "<a>" and "</a>" gives
        // a=1, b=6 and returns "hi".
        int a = source.indexOf(target_pre);
        int b = source.indexOf(target_after, source.indexOf(target_pre));
        return source.substring(a + target_pre.length(), b);
    }

    /**
     * Posts the image to OCR and searches each question off the UI thread. Answers come back one
     * by one as message_post progress, and the final String[] holds the recognised lines.
     */
    public class ocr_handle extends AsyncTask<Bitmap, message_post, String[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Binds the adapter on the UI thread before any progress can arrive.
            result_list = findViewById(R.id.listView);
            adapter = new result_adapter(SearchActivity.this, R.layout.result_listview, answer_list);
            result_list.setAdapter(adapter);

        }

        @Override
        protected String[] doInBackground(Bitmap... para) {

            String result = "";
            // The same boundary must appear in the Content-Type header and in every delimiter of
            // the body.
            String BOUNDARY = "---------7d4a6d158c9"; // 分隔符
            HttpURLConnection urlConnection = null;
            String[] output = null;
            try {
                URL url = new URL("http://apistore.baidu.com/idlapi/?r=demo/ocrret&type=LocateRecognize");

                urlConnection = (HttpURLConnection) url.openConnection();
                // 设置timeout
                urlConnection.setConnectTimeout(8000);
                urlConnection.setReadTimeout(8000);

                // 设置输入输出
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // 禁止使用缓存
                urlConnection.setUseCaches(false);

                // 设置为POST请求
                urlConnection.setRequestMethod("POST");

                // 设置请求的头部属性
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                urlConnection.setRequestProperty("Accept-Encoding", "deflate");

                DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                // A boundary followed by "--" closes the multipart body.
                byte[] end_data = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
                File file_ocr = new File(Environment.getExternalStorageDirectory(), filename);
                StringBuilder header = new StringBuilder();
                header.append("--" + BOUNDARY + "\r\n");
                header.append("Content-Disposition: form-data; name=\"image\"; filename=\"temp.png\"\r\n");
                header.append("Content-Type: image/png" + "\r\n\r\n");
                dos.write(header.toString().getBytes());
                DataInputStream fStream = new DataInputStream(new FileInputStream(file_ocr));
                int len=0;
                byte[] bufferOut = new byte[1024];
                // Copies the image into the request in chunks of up to 1024 bytes.
                while ((len=fStream.read(bufferOut)) != -1) {
                    dos.write(bufferOut, 0, len);
                }

                // CRLF ends the image part before the next boundary.
                dos.write("\r\n".getBytes());
                fStream.close();
                header.setLength(0);
                // The txtLan field is sent with an empty value.
                header.append("--" + BOUNDARY + "\r\n");
                header.append("Content-Disposition: form-data; name=\"txtLan\"\r\n\r\n");
                dos.write(header.toString().getBytes());
                dos.write(end_data);
                dos.flush();
                dos.close();
            } catch (Exception e) {
                Log.d("Debug0623", "卧槽出事了。。");
                e.printStackTrace();
                // If sending fails, null is returned before any search runs; onPostExecute still
                // runs.
                return output;
            }

            // An IOException here leaves result partial or empty, so cut_string below fails and
            // output becomes an empty array.
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String temp;
                while ((temp = br.readLine()) != null) {
                    result = result + temp;
                }
                br.close();
                urlConnection.disconnect();
            } catch (IOException e) {
                Log.e("Debug0623", "读取结果时出错惹");
                e.printStackTrace();
            }
            // The reply is an HTML page whose JSON sits inside a hidden textarea; it is cut out
            // first, and each element of "ret" supplies one recognised line in "word".
            String target = "<textarea id=\"RawJson\" name=\"json_string\" class=\"input-xxlarge\" rows=8 style=\"display:none;\">";
            String target_after = "</textarea>";
            try {
                result = cut_string(result, target, target_after);
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("ret");
                output = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject word = jsonArray.getJSONObject(i);
                    output[i] = word.getString("word");
                    // Deletes every run of characters outside the set the pattern lists, then
                    // trims the line.
                    Pattern p = Pattern.compile("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”、．]+"); //只保留数字、字母、汉字和"."，"，"，","，"。"，"？"，"“"，"”"，"、"，"．"
                    Matcher m = p.matcher(output[i]);
                    output[i] = m.replaceAll("").trim();
                }
            } catch (Exception e) {
                Log.e("debug0623", "解析json出错" + e.getMessage());
                // With no lines the grouping below yields one empty question, which the search
                // loop skips.
                output = new String[0];
            }
            //按题号把识别出的各行分成题目，每行只取平均长度以内的部分
            int now = 0;
            // answer gathers the current group's lines, each followed by a space, and pre_size is
            // the index of the group's first line.
            String answer = "";
            Pattern p = Pattern.compile("[1-9]{1,2}");
            int pre_size = 0;
            ArrayList<String> question_list = new ArrayList<String>();
            for (int i = 0; i < output.length; i++) {
                // A line of two or more characters that starts with 1 to 9 opens a new question,
                // and the group collected before it is flushed.
                if (output[i].length() > 1 && p.matcher(output[i].substring(0, 1)).matches()) {
                    if (p.matcher(output[i].substring(0, 2)).matches()) {
                        now = Integer.valueOf(output[i].substring(0, 2));
                    } else {
                        now = Integer.valueOf(output[i].substring(0, 1));
                    }
                    int average_size = 0;
                    if (answer.length() != 0) {
                        // Average characters per line, spaces included: lines "abc" and "defgh"
                        // give "abc defgh ", 10 / 2 = 5, so "abc" stays whole and "defgh" is cut
                        // to 5 characters. Lines longer than the group's average are cut short
                        // this way.
                        average_size = answer.length() / (i - pre_size);
                    }
                    String out_temp = "";
                    // average_size is 0 only while answer is empty, i.e. at the first line, so
                    // pre_size stays put and no empty group is added.
                    if (average_size != 0) {
                        for (int k = pre_size; k < i; k++) {
                            if (output[k].length() < average_size) out_temp += output[k];
                            else out_temp += output[k].substring(0, average_size);
                        }
                        question_list.add(out_temp);
                        pre_size = i;
                    }
                    answer = "";
                }
                answer += (output[i] + " ");
            }
            // Flushes the last group from pre_size to the end; it is added even when empty and
            // then skipped at search time.
            now = output.length;
            int average_size = answer.length() != 0 ? answer.length() / (now - pre_size) : 0;
            String out_temp = "";
            if (average_size != 0) {
                for (int k = pre_size; k < now; k++) {
                    if (output[k].length() < average_size) out_temp += output[k];
                    else out_temp += output[k].substring(0, average_size);
                }
            }
            question_list.add(out_temp);

            // Questions are searched one after another on this thread. Max counts every group,
            // skipped empty ones included, and now is the group's index.
            for(int i=0;i<question_list.size();i++) {
                String temp_question = question_list.get(i);
                if (!temp_question.equals("")) {
                    String temp_answer = search(temp_question);
                    message_post temp_post = new message_post();
                    temp_post.result = temp_answer;
                    temp_post.Max = question_list.size();
                    temp_post.now = i;
                    publishProgress(temp_post);
                }
            }
            Log.d("Debug0623", "答案获取完毕");
            return output;
        }

        @Override
        protected void onProgressUpdate(message_post... para) {
            ProgressBar progressbar = findViewById(R.id.progressBar);
            progressbar.setMax(para[0].Max);
            progressbar.setProgress(para[0].now + 1);
            answer_list.add(para[0].result);
            adapter.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(String[] result) {
            // interstitialAd is assigned before the task starts, so it is set here.
            if (interstitialAd.isAdReady()) {
                interstitialAd.showAd(SearchActivity.this);
            }
        }

    }

    /**
     * Carries one answer and its progress position from the background thread to onProgressUpdate.
     */
    public class message_post {
        public String result;
        public int Max;
        public int now;
    }

    /**
     * Shows each answer's HTML as formatted text, with an ad view below it in every row.
     */
    public class result_adapter extends ArrayAdapter<String> {
        private int resourceId;

        public result_adapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String source = getItem(position);
            View view;
            ViewHolder viewHolder;

            // A new row is inflated and its views looked up only once; a recycled convertView
            // brings its holder back through the tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(resourceId, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = view.findViewById(R.id.textView);
                viewHolder.linearLayout = view.findViewById(R.id.ad_list);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            try {
                // Any exception here is only logged, and a recycled row then keeps its previous
                // text.
                viewHolder.textView.setText(Html.fromHtml(source));
            } catch (Exception e) {
                Log.e("Debug0623","编码错误");
            }


            // A new ad view is built on every call; clearing the container first keeps one ad per
            // recycled row.
            AdView adView = new AdView(SearchActivity.this, new adclass().SDK_LIST_AD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewHolder.linearLayout.removeAllViews();
            viewHolder.linearLayout.addView(adView);


            return view;
        }
    }
    class ViewHolder {
        TextView textView;
        LinearLayout linearLayout;
    }
}
