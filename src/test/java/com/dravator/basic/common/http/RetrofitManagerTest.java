package com.dravator.basic.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.network.NewsApiService;
import retrofit2.Response;
import server.ContentServer;

/**
 * An API method that names its address through the "BaseUrlName" header reaches that address,
 * which the content server setting sends to the content server stand-in.
 */
public class RetrofitManagerTest {

    @BeforeClass
    public static void startServer() {
        ContentServer.start();
    }

    @Test
    public void baseUrlNameHeaderNamesTheAddress() throws Exception {
        NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
        Response<okhttp3.ResponseBody> response = api.getDynamicUrlBodyCall("https://www.news-site.example/apptpl.json").execute();
        assertTrue(response.isSuccessful());
        JsonObject served = JsonParser.parseString(response.body().string()).getAsJsonObject();
        JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/apptpl.json")), "UTF-8")).getAsJsonObject();
        assertEquals(file.get("siteId"), served.get("siteId"));
        assertEquals(file.get("version"), served.get("version"));
    }

    /** A read added through the reactive call completes once the server has counted it. */
    @Test
    public void reactiveReadCountCompletes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "101001");
        RetrofitManager.getInstance().create(NewsApiService.class).addContentReadCount(params)
                .test().awaitDone(30, TimeUnit.SECONDS).assertNoErrors().assertComplete();
    }
}
