/*
 * Feeds one RecyclerView that shows an MV's detail page from a single untyped list, where each
 * element's class picks the row: a QueryMVInfo becomes the detail header, a TitleItem a section
 * title, a List a horizontal strip of related MVs, and an MvComment a comment row. An optional
 * headerView, when set, adds one extra row after all list entries. getItemViewType maps each entry
 * to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * and wires the three listener interfaces. toggleLike and updateItem change one comment in place
 * and refresh its row, while the append, prepend and clear methods refresh the whole list.
 */
package com.prinodor.changke.ui.tvshow.mv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.ui.holder.ItemTitleViewHolder;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.tvshow.adapter.CommentAdapter;
import com.prinodor.changke.ui.tvshow.mv.viewholder.MVDetailInfoHolder;
import com.prinodor.changke.ui.tvshow.mv.viewholder.MVRelatedHolder;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mv适配器
 */
public class MVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Fired from a comment row's like control, with the comment read at click time and the row's
     * adapter position.
     */
    public interface CommentClickListener {
        void onCommentClick(View view, MvComment comment, int position);
    }


    /**
     * Receives the MV tapped in the related strip; MVRelatedHolder forwards it only when the
     * tapped item is non-null.
     */
    public interface RelatedClickListener {
        void onRelatedClick(RoomMvInfo mvInfo);
    }

    /**
     * Fired when a whole comment row is tapped, with the row's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    protected ItemClickListener itemClickListener;


    protected Context context;
    protected View headerView;
    private CommentClickListener commentClickListener;
    private RelatedClickListener relatedClickListener;
    /**
     * Raw list that mixes QueryMVInfo, TitleItem, List and MvComment entries; each entry's class,
     * not its index, decides how its row is drawn.
     */
    private List items;
    private LayoutInflater inflater;

    /**
     * Adapter position of the all-comments title row, recorded while titles are bound.
     */
    private int commentListPosition = 0;

    public MVAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    /**
     * Returns 1 only while headerView is set, so getItemCount counts one extra row for it.
     */
    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    /**
     * Returns null for any position at or past the list end, including the header row;
     * getItemViewType relies on that null to fall through to the header check.
     */
    public Object getItem(int position) {
        if (position >= items.size())
            return null;
        return items.get(position);
    }

    /**
     * Flips the like state of the comment at position and shifts its count to match. With isLike
     * zero and a count of 3, the count becomes 4 and isLike becomes one; a second call gives 3 and
     * zero. A null count counts as 0. Non-comment rows are ignored.
     */
    public void toggleLike(int position, boolean like) {

        Object data = getItem(position);
        if (data instanceof MvComment) {
            MvComment old = (MvComment) getItem(position);
            LogUtils.d("data.old=" + old);
            old.setLikeNum(old.getIsLike().equals(AppConstants.statusByteZero) ? (old.getLikeNum() == null ? 0 : old.getLikeNum()) + 1 : (old.getLikeNum() == null ? 0 : old.getLikeNum()) - 1);
            old.setIsLike(old.getIsLike().equals(AppConstants.statusByteZero) ? AppConstants.statusByteOne : AppConstants.statusByteZero);

            LogUtils.d("data.new=" + old);
            updateItem(old);
        }

    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCommentClickListener(CommentClickListener listener) {
        commentClickListener = listener;
    }

    public void setRelatedClickListener(RelatedClickListener listener) {
        relatedClickListener = listener;
    }


    /**
     * Finds the entry by equals(), so the object passed must match one already in the list; if
     * none matches, nothing is replaced or refreshed.
     */
    public void updateItem(final Object data) {
        int index = items.indexOf(data);


        if (index >= 0) {
            items.set(index, data);
            LogUtils.d("change.1.index=" + index);
            notifyItemChanged(index + 2);
        }
    }


    /**
     * addAll reports true only when the list changed, so an empty batch returns false and skips
     * the refresh.
     */
    public boolean appendItems(List data) {
        boolean isAppended = items.addAll(data);
        if (isAppended)
            notifyDataSetChanged();
        return isAppended;
    }

    public void addItem(Object item) {
        items.add(items.size(), item);
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch ahead of all current entries, shifting every existing position by the
     * batch size.
     */
    public void prependItems(List data) {
        items.addAll(0, data);
        notifyDataSetChanged();

    }

    /**
     * Returns true as soon as any comment has sort type 2, and false for a list with no comments.
     */
    public boolean hasHotSort() {

        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                Object data = items.get(i);
                if (data instanceof MvComment) {
                    MvComment comment = (MvComment) data;
                    if (comment.getSortType() == 2)
                        return true;
                }
            }

        return false;
    }

    /**
     * Also drops headerView, so afterwards getItemCount is 0 and the header row stays gone until a
     * header is set again.
     */
    public void clearItems() {
        items.clear();
        if (headerView != null)
            headerView = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each check calls getItem again; at the header position getItem yields null, which fails
        // every instanceof test and reaches the header check below.
        if (getItem(position) instanceof QueryMVInfo)
            return 2;

        if (getItem(position) instanceof TitleItem)
            return 1;

        if (getItem(position) instanceof List)
            return 3;


        if (getItem(position) instanceof MvComment)
            return 4;


        // The header row sits at position items.size(), right after the last list entry.
        if (headerView != null && position == items.size()) {
            return 5;
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The detail header holder gets no data here; only its views are bound, when it is
        // created.
        if (holder instanceof MVDetailInfoHolder) {
            MVDetailInfoHolder detailInfoHolder = (MVDetailInfoHolder) holder;

        } else if (holder instanceof MVRelatedHolder) {
            MVRelatedHolder relatedHolder = (MVRelatedHolder) holder;
            relatedHolder.setRelatedList((List<RoomMvInfo>) getItem(position));
            relatedHolder.setRelatedClickListener(relatedClickListener);

        } else if (holder instanceof ItemTitleViewHolder) {

            ItemTitleViewHolder titleViewHolder = (ItemTitleViewHolder) holder;

            TitleItem item = ((TitleItem) getItem(position));

            // Only a title with a non-null more value whose text equals the all_comment_list
            // string updates commentListPosition.
            if (item.getMore() != null) {

                if (item.getTitle().equals(context.getString(R.string.all_comment_list)))
                    commentListPosition = position;
            }
            // The more control is cleared and hidden on every bind, because a recycled holder may
            // still carry the listener and visibility set for another title.
            titleViewHolder.setMoreClickListener(null);
            titleViewHolder.setMoreVisible(false);
            titleViewHolder.bind(((TitleItem) getItem(position)));
        } else if (holder instanceof CommentAdapter.CommentHolder) {
            CommentAdapter.CommentHolder commentHolder = (CommentAdapter.CommentHolder) holder;
            commentHolder.bindComment(((MvComment) getItem(position)));

            // position is fixed when the row is bound, but the comment is fetched by getItem when
            // the click happens, so the listener gets whatever entry sits at that index at that
            // moment.
            commentHolder.setLikeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick(v, (MvComment) getItem(position), position);
                    }
                }
            });
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);


                    }
                }
            });
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent seen, and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case 1:
                holder = new ItemTitleViewHolder(inflater.inflate(R.layout.item_more_layout, parent, false));
                break;

            case 2:
                holder = new MVDetailInfoHolder(inflater.inflate(R.layout.fragment_mv_header_view_layout_new, parent, false));
                break;

            case 3:
                holder = new MVRelatedHolder(inflater.inflate(R.layout.fragment_mv_related_view_layout, parent, false));
                break;

            // View type 5 wraps the existing headerView instead of inflating a layout.
            case 5:
                holder = new CommonViewHolder(headerView);
                break;

            case 4:
                holder = new CommentAdapter.CommentHolder(inflater.inflate(R.layout.fragment_comment_item_layout, parent, false));
                break;
        }
        return holder;
    }


}
