/*
 * WebView client that serves versioned script and style files from a local cache and refreshes
 * that cache in the background. The constructor scans the cache directory once into cachePaths.
 * shouldInterceptRequest matches requests from one fixed host whose query starts with vcache
 * against those paths. A cached file whose version is not older is returned as the response. A
 * newer requested version deletes the stale file and starts a download, and a request with no
 * cached match also starts one, while the page loads from the network. Downloads are written to a
 * temp directory, then copied into the cache directory under a name where the question mark
 * becomes @, which is where the cached version is later read from.
 */
package com.dravator.basic.core.base;

import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import app.channel.WebStylePaths;

/**
 * 继承WebViewClient实现拦截本地已经下载好的缓存文件，没有的话在后台异步下载，下次直接读取本地
 */
public class CachingWebViewClient extends WebViewClient {

    /**
     * Within this class only the constructor's scan fills this list, so files downloaded later are
     * found by the next instance.
     */
    public List<String> cachePaths = new ArrayList<>();

    public CachingWebViewClient() {
        collectCacheFiles(WebStylePaths.getStyleCacheDir());
    }

    //归集缓存目录下所有文件
    public void collectCacheFiles(String directory) {
        // Recurses into subdirectories and records absolute file paths. A directory that does not
        // exist is created and adds nothing.
        File file = new File(directory);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            collectCacheFiles(files[i].getPath());
                        } else {
                            cachePaths.add(files[i].getAbsolutePath());
                        }
                    }
                }
            } else {
                cachePaths.add(file.getAbsolutePath());
            }
        } else {
            file.mkdirs();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return super.shouldInterceptRequest(view, url);
        }
        // Only requests that carry a query and start with the fixed host prefix are handled;
        // everything else loads normally.
        if (url.contains("?") && url.startsWith("https://www.cms-host.example/")) {
            // Example: for a url ending in /css/app.css?vcache2, paramVersion is vcache2, the text
            // after the last question mark.
            String paramVersion = url.substring(url.lastIndexOf("?") + 1);
            if (TextUtils.isEmpty(paramVersion)) {
                return super.shouldInterceptRequest(view, url);
            }

            if (!paramVersion.startsWith("vcache")) {
                return super.shouldInterceptRequest(view, url);
            }

            String httpUrl;
            if (url.contains("http://") || url.contains("https://")) {
                // Removes every scheme prefix, leaving host and path, for example
                // host/css/app.css?vcache2.
                httpUrl = url.replace("http://", "").replace("https://", "");
            } else {
                httpUrl = url;
            }
            if (!httpUrl.contains("/")) {
                return super.shouldInterceptRequest(view, url);
            }
            // The resource path runs from the first slash to the last question mark, which gives
            // /css/app.css in the example.
            String cssorjspath = httpUrl.substring(httpUrl.indexOf("/"), httpUrl.lastIndexOf("?"));


            for (int i = 0; i < cachePaths.size(); i++) {
                String cachePath = cachePaths.get(i);
                // Matching is by substring. The first cache path that contains the resource path
                // decides the result, because the loop body returns on it.
                if (!cachePath.contains(cssorjspath)) {
                    continue;
                }
                if (cachePath.contains("@")) {
                    // For a cached file named app.css@vcache2 the version is vcache2, as written
                    // by downloadResource.
                    String cacheVersion = cachePath.substring(cachePath.lastIndexOf("@") + 1);
                    if (!TextUtils.isEmpty(cacheVersion) && !TextUtils.isEmpty(paramVersion)) {
                        // Longer versions rank higher, so "vcache10" sorts after "vcache9".
                        if (paramVersion.length() > cacheVersion.length()
                                || (paramVersion.length() == cacheVersion.length()
                                && paramVersion.compareTo(cacheVersion) > 0)) {//版本号不同，说明版本有更新，
                            // A newer requested version, such as vcache3 against a cached vcache2,
                            // deletes the old file and downloads the new one, while this request
                            // goes to the network.
                            File file = new File(cachePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            downloadResource(url, cssorjspath, httpUrl);
                            return super.shouldInterceptRequest(view, url);
                        } else {
                            // Otherwise the cached file is served. Paths ending in js get a
                            // JavaScript type and all others get text/css, and the open stream is
                            // handed to the WebView rather than closed here.
                            try {
                                String mimeType;
                                if (cssorjspath.endsWith("js")) {
                                    mimeType = "application/x-javascript";
                                } else {
                                    mimeType = "text/css";
                                }
                                File file = new File(cachePath);
                                if (file.exists()) {
                                    FileInputStream fin = new FileInputStream(file);
                                    return new WebResourceResponse(mimeType, "UTF-8", fin);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return super.shouldInterceptRequest(view, url);
                        }
                    }
                }
                // A matching cache path without @ or without a version loads from the network and
                // starts no download.
                return super.shouldInterceptRequest(view, url);
            }
            // No cache path matched, so the resource is fetched for later use while this load goes
            // to the network.
            downloadResource(url, cssorjspath, httpUrl);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // 1：不允许加载混合内容
        webView.getSettings().setMixedContentMode(1);
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    //下载对应资源文件到临时目录
    public final void downloadResource(String url, String cssorjspath, String httpUrl) {

        // Example: cssorjspath /css/app.css and httpUrl host/css/app.css?vcache2 give parentPath
        // /css, the file name app.css@vcache2, and a directory made of the temp style directory
        // plus /css.
        String parent = "";
        if (!TextUtils.isEmpty(cssorjspath)) {
            parent = cssorjspath;
            if (cssorjspath.contains("/")) {
                parent = cssorjspath.substring(0, cssorjspath.lastIndexOf("/"));
            }
        }

        final String parentPath = parent;

        String cssorjs = httpUrl.substring(httpUrl.lastIndexOf("/") + 1);


        if (!TextUtils.isEmpty(cssorjs) && cssorjs.contains("?")) {
            cssorjs = cssorjs.replace("?", "@");
        }

        final String path = cssorjs;


        String dirPath = WebStylePaths.getStyleTempDir() + parentPath;
        downloadFile(url, path, dirPath, parentPath);//下载临时目录
    }

    public final void downloadFile(final String url, final String path, final String dirPath,
                              final String parentPath) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Both the temp target and the final cache target must resolve inside their base
        // directories before any request is sent. If the paths cannot be resolved, the download
        // stops as well.
        try {
            File tempTarget = new File(dirPath + File.separator + path);
            File cacheTarget = new File(WebStylePaths.getStyleCacheDir() + File.separator + parentPath + File.separator + tempTarget.getName());
            if (!isInsideDir(WebStylePaths.getStyleTempDir(), tempTarget)
                    || !isInsideDir(WebStylePaths.getStyleCacheDir(), cacheTarget)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        Request request = new Request.Builder().url(url).build();
        // The request is queued on a new OkHttpClient, and its callbacks run off the calling
        // thread.
        Call call = new OkHttpClient().newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A failed request removes any temp file of that name.
                File file = new File(dirPath + File.separator + path);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // An unsuccessful response writes nothing; the finally block still closes the
                    // response.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Any existing temp file is deleted and recreated, so the body always starts
                    // in an empty file.
                    File file = new File(dirPath + File.separator + path);
                    if (!file.exists()) {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        file.createNewFile();
                    } else {
                        file.delete();
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        file.createNewFile();
                    }

                    sink = Okio.buffer(Okio.sink(file));
                    // The whole body is written to the temp file before anything touches the cache
                    // directory.
                    sink.writeAll(response.body().source());
                    sink.close();

                    //下载完成，拷贝到缓存目录
                    if (file.exists()) {//copy到缓存目录
                        inputStream = new FileInputStream(file);
                        File cacheFile = new File(WebStylePaths.getStyleCacheDir() + File.separator + parentPath + File.separator + file.getName());
                        if (!cacheFile.exists()) {
                            File cacheParent = cacheFile.getParentFile();
                            if (!cacheParent.exists()) {
                                cacheParent.mkdirs();
                            }
                            cacheFile.createNewFile();
                        }
                        // FileOutputStream truncates an existing cache file, so a new download
                        // replaces older content of the same name. The copy uses a 1024-byte
                        // buffer, and the temp file is deleted afterwards.
                        outputStream = new FileOutputStream(cacheFile);
                        byte[] bytes = new byte[1024];
                        int length = 0;
                        while ((length = inputStream.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, length);
                        }
                        outputStream.close();
                        inputStream.close();
                        file.delete();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while writing or copying removes the temp file.
                    File file = new File(dirPath + File.separator + path);
                    if (file.exists()) {
                        file.delete();
                    }
                } finally {
                    response.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (sink != null) {
                        sink.close();
                    }
                }

            }
        });
    }

    private static boolean isInsideDir(String baseDir, File target) throws IOException {
        // Compares canonical paths, so .. segments and links are resolved first. Example: base
        // /data/c gives the prefix /data/c/. /data/c/../x/a.js resolves to /data/x/a.js and fails,
        // and /data/cc/a.js fails because of the added separator.
        String base = new File(baseDir).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }


}
