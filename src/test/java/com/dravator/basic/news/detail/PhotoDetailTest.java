/*
 * Drives PhotoDetailActivity under Robolectric in two ways, plus a parcel check. A comma-separated
 * picture string with a start index must fill the viewer's pictures, pager and index text at once,
 * while an article id with photo type 1 fills them only after the content server answers. The last
 * test round-trips an ArticleDetailResult through a Parcel to show its picture list and captions
 * survive.
 */
package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture viewer behind "/news/photoDetail": the pictures a page hands it, from the one
 * tapped, and a photo-set article's pictures from the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    /**
     * setup() runs the activity through create, start and resume, so the returned viewer has
     * already read its intent and the tests can read its fields directly.
     */
    private static PhotoDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void givenPicturesOpenAtTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        // Three comma-separated URLs here are expected to become three pictures.
        intent.putExtra("picString", "https://img.news-site.example/pic/a.jpg,https://img.news-site.example/pic/b.jpg,https://img.news-site.example/pic/c.jpg");
        intent.putExtra("photo_index", 1);
        PhotoDetailActivity viewer = open(intent);
        assertEquals(3, viewer.pictures.size());
        assertEquals(1, viewer.pager.getCurrentItem());
        // The index text is one-based, so photo_index 1 of three pictures shows "2/3".
        assertEquals("2/3", viewer.indexText.getText().toString());
    }

    @Test
    public void photoSetArticleShowsItsPictures() {
        // Only this test loads from the content server, so only it starts the Host.
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        intent.putExtra("mArticleId", "101101");
        intent.putExtra("mPhotoType", 1);
        PhotoDetailActivity viewer = open(intent);
        // The pictures arrive after setup returns, so the test polls for the count of 4 rather
        // than asserting at once.
        assertTrue("no pictures", Host.await(() -> viewer.pictures.size() == 4));
        assertTrue(viewer.pictures.get(0), viewer.pictures.get(0).endsWith("/pic/101101-1.jpg"));
        // With a loaded set, the index text is the position, then two spaces, then the current
        // picture's desc.
        assertEquals("1/4  湿地候鸟 1", viewer.indexText.getText().toString());
    }

    @Test
    public void photoSetArticleKeepsItsPicturesThroughAParcel() {
        com.dravator.basic.dao.model.response.news.ArticleDetailResult article = new com.google.gson.Gson().fromJson(
                "{\"id\":\"101101\",\"picList\":[{\"url\":\"https://img.news-site.example/pic/101101-1.jpg\",\"desc\":\"湿地候鸟 1\"}]}",
                com.dravator.basic.dao.model.response.news.ArticleDetailResult.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(article, 0);
        // Rewinding to 0 is needed before reading, since writing leaves the position at the end of
        // the data.
        parcel.setDataPosition(0);
        com.dravator.basic.dao.model.response.news.ArticleDetailResult copy = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();
        assertEquals(1, copy.getPicList().size());
        assertEquals("湿地候鸟 1", copy.getPicList().get(0).getDesc());
    }
}
