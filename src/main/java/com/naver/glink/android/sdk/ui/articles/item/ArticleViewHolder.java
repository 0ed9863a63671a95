/*
 * Caches the child views of one article row and fills them from an Article in bind. Every view
 * gets its text or visibility set on each call, in both branches, so a reused row never keeps
 * values from the article it showed before.
 */
package com.naver.glink.android.sdk.ui.articles.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.internal.StringUtils;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.ui.articles.TextHighlighter;

public class ArticleViewHolder {
  private final TextView titleView;
  private final TextView writerNicknameView;
  private final TextView writeDateView;
  private final TextView viewCountView;
  private final TextView commentCountView;
  private final View thumbnailLayout;
  private final ImageView thumbnailImage;
  private final ImageView movieIcon;
  private final ImageView gifIcon;

  public ArticleViewHolder(View itemView) {
    titleView = itemView.findViewById(R.id.title);
    writerNicknameView = itemView.findViewById(R.id.writer_nickname);
    writeDateView = itemView.findViewById(R.id.write_date);
    viewCountView = itemView.findViewById(R.id.view_count);
    commentCountView = itemView.findViewById(R.id.comment_count);
    thumbnailLayout = itemView.findViewById(R.id.thumbnail_layout);
    thumbnailImage = itemView.findViewById(R.id.thumbnail_image);
    movieIcon = itemView.findViewById(R.id.movie_icon);
    gifIcon = itemView.findViewById(R.id.gif_icon);
  }

  public void bind(Context context, Article article, String query,
                   String boardType) {
    // Without a search query the subject is shown as is; with one, <b> and </b> tags are stripped
    // first and the query is highlighted in the theme color instead.
    if (TextUtils.isEmpty(query)) {
      titleView.setText(article.subject);
    } else {
      String subject = article.subject;
      subject = subject.replaceAll("<b>", "").replaceAll("</b>", "");
      CharSequence highlightedSubject = TextHighlighter.highlight(subject, query,
              GlinkSdk.getTheme().color);
      titleView.setText(highlightedSubject);
    }

    writerNicknameView.setText(article.writerNickname);
    writeDateView.setText(article.getFormattedWriteDate());

    // Boards of type R show no comment count, and the view count below is hidden for them too.
    if ("R".equals(boardType)) {
      commentCountView.setText("");
    } else {
      // The comment count passes 999 as its limit, while the view count passes 9999.
      commentCountView.setText(
              StringUtils.formatCount(context, article.commentCount, 999));
    }

    // The view count appears only when the SDK does not hide read counts and the board is not type
    // R.
    if (!GlinkSdk.isReadCountHidden() && !"R".equals(boardType)) {
      viewCountView.setVisibility(View.VISIBLE);
      viewCountView.setText(StringUtils.formatCount(context, article.readCount, 9999));
    } else {
      viewCountView.setVisibility(View.GONE);
    }

    // An empty or null thumbnail URL hides the whole thumbnail area; otherwise Glide loads the
    // image center-cropped.
    if (TextUtils.isEmpty(article.thumbnailImage)) {
      thumbnailLayout.setVisibility(View.GONE);
    } else {
      thumbnailLayout.setVisibility(View.VISIBLE);
      Glide.with(context).load(article.thumbnailImage).centerCrop().into(thumbnailImage);
    }

    movieIcon.setVisibility(article.movie ? View.VISIBLE : View.GONE);
    gifIcon.setVisibility(article.gif ? View.VISIBLE : View.GONE);
  }
}
