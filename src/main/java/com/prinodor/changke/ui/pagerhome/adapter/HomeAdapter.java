/*
 * Shows the home rankings in a RecyclerView as two groups, music first and then MV. Each non-empty
 * group becomes a title row, its entries and a "more" row. setMusicList and setMvList replace one
 * group and rebuild the flat item list, and that list drives view types, binding and clicks. Every
 * bound row is tagged with its view type and its item, so one shared click listener can choose
 * which screen to open.
 */
package com.prinodor.changke.ui.pagerhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.c;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.ui.holder.ItemData;
import com.prinodor.changke.ui.holder.MusicItemViewHolder;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.viewholder.MediaViewHolder;
import com.prinodor.changke.ui.viewholder.TitleViewHolder;
import com.prinodor.changke.ui.viewholder.TitleViewHolder2;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter
  implements View.OnClickListener, c
{
  private final int viewTypeMore = 4;
  private final int viewTypeMv = 2;
  private final int viewTypeMusic = 1;
  private final int viewTypeTitle = 3;
  private Context context;
  /**
   * Flat list of mixed rows: TitleItem, RankingMVData and ItemData, rebuilt on every setter call.
   */
  private List items;
  /**
   * Key 1 holds music entries and key 2 MV entries. Both lists are created in the constructor and
   * reused, so the setters and buildItems never meet a missing group.
   */
  private SparseArray groupedData;

  public HomeAdapter(Context context)
  {
    this.context = context;
    this.items = new ArrayList();
    this.groupedData = new SparseArray();
    this.groupedData.put(1, new ArrayList());
    this.groupedData.put(2, new ArrayList());
  }

  // Flattens each non-empty group into title, entries and a "more" item
  private void buildItems()
  {
    this.items.clear();
    if (CollectionUtils.isNotEmpty((ArrayList)this.groupedData.get(1)))
    {
      // The group key is stored in both the title and the more item, and onClick reads it back to
      // choose the screen.
      this.items.add(new TitleItem(this.context.getResources().getString(R.string.rank_music_new), 1));
      this.items.addAll((ArrayList)this.groupedData.get(1));
      this.items.add(new ItemData(this.context.getResources().getString(R.string.home_more), 1));
    }
    if (CollectionUtils.isNotEmpty((ArrayList)this.groupedData.get(2)))
    {
      this.items.add(new TitleItem(this.context.getResources().getString(R.string.rank_mv), 2));
      this.items.addAll((ArrayList)this.groupedData.get(2));
      this.items.add(new ItemData(this.context.getResources().getString(R.string.home_more), 2));
    }
    // The whole list is redrawn on every rebuild.
    notifyDataSetChanged();
  }

  // False only for ranking entries of type 3
  @Override
  public boolean a(int position)
  {
    return ((!(this.items.get(position) instanceof RankingMVData)) || (((RankingMVData)this.items.get(position)).getType().byteValue() != 3));
  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    // Titles map to 3 and more rows to 4. A ranking entry of type 1 maps to the MV row (2) and any
    // other type to the music row (1). Anything else gives -1, for which onCreateViewHolder
    // returns null.
    if ((this.items.get(position) instanceof TitleItem))
      return 3;
    if ((this.items.get(position) instanceof RankingMVData))
    {
      if (((RankingMVData)this.items.get(position)).getType().byteValue() == 1)
        return 2;
      return 1;
    }
    if ((this.items.get(position) instanceof ItemData))
      return 4;
    return -1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    switch (getItemViewType(position))
    {
    case 1:
      // Odd positions get 10 dp then 5 dp and even positions 5 dp then 10 dp. For example, with
      // the title at position 0, the entry at 1 gets 10/5 and the entry at 2 gets 5/10.
      if (position % 2 == 1)
        ((MusicItemViewHolder)holder).setMargins(DensityUtils.dp2px(this.context, 10.0F), DensityUtils.dp2px(this.context, 5.0F));
      else
        ((MusicItemViewHolder)holder).setMargins(DensityUtils.dp2px(this.context, 5.0F), DensityUtils.dp2px(this.context, 10.0F));
      ((MusicItemViewHolder)holder).bindRanking((RankingMVData)this.items.get(position));
      // The plain tag holds the view type and the keyed tag holds the item. onClick reads both, so
      // every bound branch sets them along with the listener.
      holder.itemView.setTag(Integer.valueOf(1));
      holder.itemView.setTag(R.id.item_data_key, (RankingMVData)this.items.get(position));
      holder.itemView.setOnClickListener(this);
      break;
    case 2:
      ((MediaViewHolder)holder).bindRanking((RankingMVData)this.items.get(position));
      holder.itemView.setTag(Integer.valueOf(2));
      holder.itemView.setTag(R.id.item_data_key, (RankingMVData)this.items.get(position));
      holder.itemView.setOnClickListener(this);
      break;
    case 3:
    {
      TitleItem titleItem = (TitleItem)this.items.get(position);
      ((TitleViewHolder2)holder).bind(titleItem);
      // A group title opens a full list for its group: the musician ranking for the music group
      // (value 1), the home MV list for the MV group (value 2).
      holder.itemView.setTag(Integer.valueOf(3));
      holder.itemView.setTag(R.id.item_data_key, titleItem);
      holder.itemView.setOnClickListener(this);
      break;
    }
    case 4:
    {
      ItemData itemData = (ItemData)this.items.get(position);
      ((TitleViewHolder)holder).bindTitle(itemData);
      holder.itemView.setTag(Integer.valueOf(4));
      holder.itemView.setTag(R.id.item_data_key, (ItemData)this.items.get(position));
      holder.itemView.setOnClickListener(this);
      break;
    }
    default:
      break;
    }
  }

  @Override
  public void onClick(View view)
  {
    // Unboxing relies on the view having been tagged with its type in onBindViewHolder.
    switch (((Integer)view.getTag()).intValue())
    {
    case 3:
      if (((TitleItem)view.getTag(R.id.item_data_key)).getValue() == 1)
        ActivityNavigator.startSingerRank(this.context);
      else
        ActivityNavigator.startMvList(this.context);
      return;
    default:
      return;
    case 1:
      // Music rows open music playback and MV rows the MV screen, each for the entry's mvid and
      // with 0 as the last argument.
      ActivityNavigator.startMusicFromSource(this.context, ((RankingMVData)view.getTag(R.id.item_data_key)).getMvid(), 0);
      return;
    case 2:
      ActivityNavigator.startMvFromSource(this.context, ((RankingMVData)view.getTag(R.id.item_data_key)).getMvid(), 0);
      return;
    case 4:
    }
    // Case 4 leaves the switch and reaches this code. A count of 1, the value buildItems gives the
    // music group's more row, opens the music playlist, and any other count opens the MV ranking.
    if (((ItemData)view.getTag(R.id.item_data_key)).getCount() == 1)
    {
      ActivityNavigator.startMusicPlaylist(this.context);
      return;
    }
    ActivityNavigator.startMvRank(this.context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType)
  {
    // The type numbers must match those returned by getItemViewType, and each type gets its own
    // layout.
    if (viewType == 1)
      return new MusicItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_home_music_layout, group, false));
    if (viewType == 2)
      return new MediaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recommend_pager_mv, group, false));
    if (viewType == 3)
      return new TitleViewHolder2(LayoutInflater.from(this.context).inflate(R.layout.item_home_title_layout, group, false));
    if (viewType == 4)
      return new TitleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_home_more_layout, group, false));
    return null;
  }

  /**
   * The entries are copied into the group, so later changes to the caller's list do not show. A
   * null list makes addAll throw.
   */
  public void setMusicList(List<RankingMVData> list)
  {
    ((ArrayList)this.groupedData.get(1)).clear();
    ((ArrayList)this.groupedData.get(1)).addAll(list);
    buildItems();
  }

  public void setMvList(List<RankingMVData> list)
  {
    ((ArrayList)this.groupedData.get(2)).clear();
    ((ArrayList)this.groupedData.get(2)).addAll(list);
    buildItems();
  }
}
