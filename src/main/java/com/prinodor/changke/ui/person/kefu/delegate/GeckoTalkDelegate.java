/*
 * Renders ExtraMessage rows of the chat list. It claims positions that hold an ExtraMessage,
 * inflates item_kefu_talk0 into a TalkHolder, and writes the message's extra string into the
 * holder's one text view.
 */
package com.prinodor.changke.ui.person.kefu.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinodor.changke.ui.person.kefu.adapter.AdapterDelegate;
import com.prinodor.changke.ui.person.kefu.model.ExtraMessage;
import com.prinodor.xingle.R;

import java.util.List;

public class GeckoTalkDelegate implements AdapterDelegate<List<Object>> {
    private LayoutInflater inflater;

    public GeckoTalkDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @NonNull
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Log.d("Scroll", "GeckoAdapterDelegate create");
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout params are built for it.
        return new TalkHolder(this.inflater.inflate(R.layout.item_kefu_talk0, viewGroup, false));
    }

    public void bindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        TalkHolder geckoTalkHolder = (TalkHolder) viewHolder;
        // The cast relies on isForViewType having claimed this position; an item that is not an
        // ExtraMessage would throw ClassCastException here.
        ExtraMessage extraMessage = (ExtraMessage) items.get(position);
        geckoTalkHolder.textView.setText(extraMessage.getExtra());
        Log.d("Scroll", "GeckoAdapterDelegate bind  " + position);
    }

    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof ExtraMessage;
    }

    /**
     * Looks up the text view once per inflated row, so binding a reused holder does not search the
     * view tree again.
     */
    static class TalkHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TalkHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_kefu_talk0);
        }
    }
}
