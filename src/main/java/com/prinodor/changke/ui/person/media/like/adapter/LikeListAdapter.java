/*
 * Keeps separate MV and music lists for a liked-media screen and shows one of them at a time in a
 * RecyclerView. dataByType stores both lists, and items holds what is on screen now. The set, add
 * and clear methods change a stored list and then rebuild or extend items, while showMv and
 * showMusic switch between the stored lists without new data. mode decides the view type of every
 * media row. Clicks read the MediaInfo kept in each row's tag and open a player for listUserId.
 */
package com.prinodor.changke.ui.person.media.like.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.holder.MusicItemViewHolder;
import com.prinodor.changke.ui.holder.MvItemViewHolder;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.viewholder.TitleViewHolder2;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter
    implements View.OnClickListener, c {

  private Context context;
  /**
   * Rows on screen are MediaInfo entries, led by one TitleItem in music mode when noTitle is
   * false; its indexes are the adapter positions.
   */
  private List items;
  /**
   * Stored lists keyed by TYPE_MV and TYPE_MUSIC, created in the constructor and never replaced,
   * so the casts elsewhere always find a list.
   */
  private SparseArray dataByType;

  private final int TYPE_MV = 0;
  private final int TYPE_MUSIC = 1;
  private final int TYPE_LIST = 2;
  private final int TYPE_TITLE = 3;
  // view type of the media items currently shown
  private int mode;
  /**
   * Only setMv sets this; 10 makes MV clicks use startMvForTargetUser, and any other value,
   * including the initial -1, uses startMvForUser.
   */
  private int sourceType = -1;
  private Long listUserId = 0L;
  /**
   * When false, music views start with a title row; setMusic and showMusic both honour it.
   */
  boolean noTitle = true;

  public LikeListAdapter(Context context, Long userId) {
    this.context = context;
    this.listUserId = userId;
    items = new ArrayList();
    dataByType = new SparseArray();
    dataByType.put(TYPE_MV, new ArrayList());
    dataByType.put(TYPE_MUSIC, new ArrayList());
  }

  public void clearMv() {
    mode = TYPE_MV;
    ((List) dataByType.get(TYPE_MV)).clear();
    items.clear();
    notifyDataSetChanged();
  }

  /**
   * Appends another MV page to the stored list and rebuilds items from it; mode stays as setMv or
   * clearMv left it.
   */
  public void addMv(List<MediaInfo> list) {
    ((List) dataByType.get(TYPE_MV)).addAll(list);
    items.clear();
    items.addAll((List) (dataByType.get(TYPE_MV)));
    notifyDataSetChanged();
  }

  public void setMv(List<MediaInfo> list,int sourceType) {
    mode = TYPE_MV;
    this.sourceType = sourceType;
    ((List) dataByType.get(TYPE_MV)).clear();
    ((List) dataByType.get(TYPE_MV)).addAll(list);
    items.clear();
    items.addAll((List) (dataByType.get(TYPE_MV)));
    notifyDataSetChanged();
  }

  /**
   * Rebuilds items as the stored music list, with a header when isTitle is false, without changing
   * mode.
   */
  public void setNoTitle(boolean isTitle) {
    items.clear();
    noTitle = isTitle;
    if (!noTitle) {
      items.add(new TitleItem(context.getResources().getString(R.string.tab_musci),
          context.getResources().getDrawable(R.drawable.ic_music)));
    }
    if (CollectionUtils.isNotEmpty((List) (dataByType.get(TYPE_MUSIC)))) {
      items.addAll((List) (dataByType.get(TYPE_MUSIC)));
    }
    notifyDataSetChanged();
  }

  /**
   * False only for a MediaInfo row while music is shown; title rows and all rows in MV mode give
   * true.
   */
  @Override public boolean a(int i) {
    if (items.get(i) instanceof MediaInfo && mode == TYPE_MUSIC) {
      return false;
    }
    return true;
  }

  public void clearMusic() {
    mode = TYPE_MUSIC;
    ((List) dataByType.get(TYPE_MUSIC)).clear();
    items.clear();
    notifyDataSetChanged();
  }

  public void setMusic(List<MediaInfo> list) {
    mode = TYPE_MUSIC;
    items.clear();
    if (!noTitle) {
      items.add(new TitleItem(context.getResources().getString(R.string.tab_musci),
          context.getResources().getDrawable(R.drawable.ic_music)));
    }
    ((List) dataByType.get(TYPE_MUSIC)).clear();
    ((List) dataByType.get(TYPE_MUSIC)).addAll(list);
    items.addAll((List) (dataByType.get(TYPE_MUSIC)));
    notifyDataSetChanged();
  }

  /**
   * Unlike addMv this appends to items directly, so a title row already at index 0 stays in place.
   */
  public void addMusic(List<MediaInfo> list) {
    ((List) dataByType.get(TYPE_MUSIC)).addAll(list);
    items.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Returns whether any MVs are stored; items is cleared and the adapter notified either way.
   */
  public boolean showMv() {
    mode = TYPE_MV;
    items.clear();
    if (((List) dataByType.get(TYPE_MV)).size() > 0) {
      items.addAll((List) (dataByType.get(TYPE_MV)));
      notifyDataSetChanged();
      return true;
    } else {
      notifyDataSetChanged();
      return false;
    }
  }

  public boolean showMusic() {
    mode = TYPE_MUSIC;
    items.clear();
    if (((List) dataByType.get(TYPE_MUSIC)).size() > 0) {
      if (!noTitle) {
        items.add(new TitleItem(context.getResources().getString(R.string.tab_musci),
            context.getResources().getDrawable(R.drawable.ic_music)));
      }

      items.addAll((List) (dataByType.get(TYPE_MUSIC)));
      notifyDataSetChanged();
      return true;
    } else {
      notifyDataSetChanged();
      return false;
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Media rows carry no type of their own, so their view type is the current mode: 0 makes an MV
   * holder, 1 a music holder.
   */
  @Override public int getItemViewType(int position) {
    if (items.get(position) instanceof List) {
      return TYPE_LIST;
    }
    if (items.get(position) instanceof TitleItem) {
      return TYPE_TITLE;
    }
    return mode;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MvItemViewHolder) {
      ((MvItemViewHolder) holder).bind((MediaInfo) items.get(position));
      ((MvItemViewHolder) holder).setItemClickListener(this);
      // The first two positions get a 10dp top margin and the rest 0; setting 0 matters because
      // holders are recycled.
      if (position == 0 || position == 1) {
        ((MvItemViewHolder) holder).setTopMargin(
            DensityUtils.dip2px(context, 10.0F));
      } else {
        ((MvItemViewHolder) holder).setTopMargin(0);
      }
      holder.itemView.setTag(items.get(position));
    } else if (holder instanceof MusicItemViewHolder) {
      ((MusicItemViewHolder) holder).bindMedia((MediaInfo) items.get(position));
      ((MusicItemViewHolder) holder).setOnItemClickListener(this);
      holder.itemView.setTag(items.get(position));

      // Parity flips with the header so each media item keeps the same margins: the first music
      // item sits at position 1 with a header (odd) or 0 without (even), and both cases give 10dp
      // then 5dp.
      if (items.get(0) instanceof TitleItem) {
        if (position % 2 == 0) {
          ((MusicItemViewHolder) holder).setMargins(
              DensityUtils.dip2px(context, 5.0F),
              DensityUtils.dip2px(context, 10.0F));
        } else {
          ((MusicItemViewHolder) holder).setMargins(
              DensityUtils.dip2px(context, 10.0F),
              DensityUtils.dip2px(context, 5.0F));
        }
      } else {
        if (position == 0 || position == 1) {
          ((MusicItemViewHolder) holder).showEmpty(
              DensityUtils.dip2px(context, 10.0F));
        }

        if (position % 2 == 1) {
          ((MusicItemViewHolder) holder).setMargins(
              DensityUtils.dip2px(context, 5.0F),
              DensityUtils.dip2px(context, 10.0F));
        } else {
          ((MusicItemViewHolder) holder).setMargins(
              DensityUtils.dip2px(context, 10.0F),
              DensityUtils.dip2px(context, 5.0F));
        }
      }
      // Music rows are clicked through the item view itself; the tag set above gives onClick its
      // MediaInfo.
      holder.itemView.setOnClickListener(this);
    } else if (items.get(position) instanceof TitleItem) {
      TitleItem item = (TitleItem) items.get(position);
      ((TitleViewHolder2) holder).bind(item);
    }
  }

  @Override public void onClick(View view) {
    // onBindViewHolder tags every media row, so the tag is the MediaInfo bound at that position.
    MediaInfo media = (MediaInfo) view.getTag();
    media.getUserId().longValue();
    UserManager.getInstance().getUserId().longValue();

    // File type 1 opens an MV player; any other type opens the music player for listUserId.
    if (media.getFileType().byteValue() == 1) {
      if (sourceType == 10) {
        ActivityNavigator.startMvForTargetUser(context, media.getMvId(),
            listUserId.longValue(), 0);
      } else {
        ActivityNavigator.startMvForUser(context, media.getMvId().longValue(),
            listUserId.longValue(), 0);
      }
    } else {
      ActivityNavigator.startMusicForTargetUser(context, media.getMvId().longValue(),
          listUserId.longValue(), 0);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_MV) {
      return new MvItemViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_home_mv_layout, parent, false));
    } else if (viewType == TYPE_MUSIC) {
      return new MusicItemViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_home_music_layout, parent, false));
    } else if (viewType == TYPE_TITLE) {
      return new TitleViewHolder2(
          LayoutInflater.from(context).inflate(R.layout.recommend_pager_title, parent, false));
    }
    return null;
  }
}
