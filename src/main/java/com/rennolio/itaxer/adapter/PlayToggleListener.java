/*
 * Toggles playback for one row of a ChatAdapter. The adapter holder's playing flag picks the
 * action and the button image. The adapter's item listener gets "stop" or "play" with the row
 * position and 0, and then the flag is flipped. The flag lives on adapter.holder, so every row's
 * listener reads and flips that one value.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rennolio.itaxer.R;

class PlayToggleListener implements
        View.OnClickListener
{

    final ChatAdapter adapter;
    private final int position;


    PlayToggleListener(ChatAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (this.adapter.holder.playing) {
            ((ImageView)view).setBackgroundResource(R.drawable.pause_button_selector);

            this.adapter.listener.onItemAction(view, "stop", this.position, 0);
        }
        else {
            ((ImageView)view).setBackgroundResource(R.drawable.play_button_selector);

            this.adapter.listener.onItemAction(view, "play", this.position, 0);
        }

        this.adapter.holder.playing = (!this.adapter.holder.playing);
    }
}
