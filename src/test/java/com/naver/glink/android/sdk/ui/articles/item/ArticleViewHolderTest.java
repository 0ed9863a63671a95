/*
 * Checks what ArticleViewHolder.bind writes into the SDK's article row: the row is inflated
 * without a parent, bound to a fixture article whose subject holds HTML tags and whose counts pass
 * the display caps, and each child view's text or visibility is read back by id. The third bind
 * argument is the word highlighted in the title, and the fourth switches between the two
 * behaviours the tests cover.
 */
package com.naver.glink.android.sdk.ui.articles.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewHolderTest {
    private Activity activity;
    private View row;
    private ArticleViewHolder holder;
    private final Article article = new Article();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlinkSdk.init(activity, 1, 0);
        row = LayoutInflater.from(activity).inflate(R.layout.glink_article_item, null);
        holder = new ArticleViewHolder(row);
        article.subject = "New <b>Raid</b> guide";
        article.writerNickname = "elesis";
        article.writeDate = 1714564800000L;
        // Both counts exceed the caps, so they show as "999+" and "9999+" in the first test.
        article.commentCount = 1200;
        article.readCount = 10500;
    }

    private String text(int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindShowsTheArticle() {
        GlinkSdk.setThemeColor(0xff123456);
        article.thumbnailImage = new File("thumb.jpg").toURI().toString();
        article.movie = true;
        holder.bind(activity, article, "raid", "N");

        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.title)).getText();
        assertEquals("New Raid guide", title.toString());
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xff123456, spans[0].getForegroundColor());
        // The tags are stripped and one span colours "Raid" from index 4 with the theme colour, so
        // the match against "raid" ignores case.
        assertEquals(4, title.getSpanStart(spans[0]));
        assertEquals("elesis", text(R.id.writer_nickname));
        assertEquals("2024.05.01", text(R.id.write_date));
        assertEquals("999+", text(R.id.comment_count));
        assertEquals("9999+", text(R.id.view_count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.thumbnail_layout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.movie_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.gif_icon).getVisibility());
    }

    @Test
    public void readBoardsAndSettingsHideCounts() {
        // With "R" the subject is expected raw with its tags, the comment count empty and the view
        // count hidden; this test's article has no thumbnail, and the thumbnail area is gone.
        holder.bind(activity, article, null, "R");
        assertEquals("New <b>Raid</b> guide", text(R.id.title));
        assertEquals("", text(R.id.comment_count));
        assertEquals(View.GONE, row.findViewById(R.id.view_count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.thumbnail_layout).getVisibility());

        article.commentCount = 12;
        // Back on "N" the count 12 shows as is, being under the cap, while hiding read counts
        // keeps the view count gone.
        GlinkSdk.setReadCountHidden(true);
        holder.bind(activity, article, "", "N");
        assertEquals("12", text(R.id.comment_count));
        assertEquals(View.GONE, row.findViewById(R.id.view_count).getVisibility());
    }
}
