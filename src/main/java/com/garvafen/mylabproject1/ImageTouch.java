package com.garvafen.mylabproject1;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView the held-down look of the shop menu buttons, whose pressed art is named like
 * shop_menu_leftx_1pressed and whose other state is empty: touch down shows name + "_" + index +
 * "pressed", and touch up shows empty again unless stayPressed is set. pressed draws the pressed
 * art at once. A missing drawable leaves the view blank. Down and up are consumed, as in the shops'
 * orb buttons; other actions are not.
 */
class ImageTouch implements View.OnTouchListener {
    final ImageView view;
    final int pressedImage;
    final boolean stayPressed;

    ImageTouch(int index, String name, ImageView view, Context context, boolean pressed, boolean stayPressed) {
        this.view = view;
        this.pressedImage = ShopDialog.getDrawableId(context, name + "_" + index + "pressed");
        this.stayPressed = stayPressed;
        if (pressed) {
            view.setImageResource(pressedImage);
        }
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setImageResource(pressedImage);
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!stayPressed) {
                view.setImageResource(R.drawable.empty);
            }
            return true;
        }
        return false;
    }
}
