package com.garvafen.mylabproject1;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Drags a group of card views together by shifting each from its saved start by the same touch
 * delta.
 */
public class CardRenderer {

    // ==================== 卡片层级管理 ====================
    public int level = 0; // 当前层级

    float offsetX = 0; // 记录视图位置偏移的X坐标基准
    float offsetY = 0; // 记录视图位置偏移的Y坐标基准
    /**
     * One slot per view, indexed 0 to 9 in the order saved below. The same index must be read back
     * for that view when applying the offset.
     */
    float[] frameX = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 12个元素的X坐标原始位置
    float[] frameY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 12个元素的Y坐标原始位置

    // ==================== 隐藏视图 ====================
    public void hideViews(Context context, ImageView background, TextView cardName, TextView cardNum, TextView cardRarity,
                          ImageView background2, ImageView watermark, ImageView leadersymbol, int year, ImageView background3, TextView expansionBlock, ImageView vstar, ImageView mask) {
        //Card info layout
        leadersymbol.setVisibility(View.INVISIBLE);
        expansionBlock.setVisibility(View.INVISIBLE);
        background.setVisibility(View.INVISIBLE);
        watermark.setVisibility(View.INVISIBLE);
        mask.setVisibility(View.INVISIBLE);
        cardName.setVisibility(View.INVISIBLE);
        cardNum.setVisibility(View.INVISIBLE);
        cardRarity.setVisibility(View.INVISIBLE);
        background2.setVisibility(View.INVISIBLE);
        background3.setVisibility(View.INVISIBLE);
        vstar.setVisibility(View.INVISIBLE);
    }

    // ==================== 保存当前视图位置状态 ====================
    public void saveViewPositions(Context context, TextView cardname, TextView cardnumber, TextView cardrarity,
                                  ImageView background, ImageView background2, ImageView watermark, ImageView leadersymbol, ImageView vstar, TextView expansionBlock, int year, ImageView background3, float touchX, float touchY) {
        // Call this on touch down, before any applyOffsetToViews. Otherwise the start positions
        // and touch origin are still 0, so views jump to the raw touch coordinates.
        frameX[0] = cardname.getX();
        frameY[0] = cardname.getY();
        frameX[1] = cardnumber.getX();
        frameY[1] = cardnumber.getY();
        frameX[2] = cardrarity.getX();
        frameY[2] = cardrarity.getY();
        frameX[3] = background.getX();
        frameY[3] = background.getY();
        frameX[4] = background2.getX();
        frameY[4] = background2.getY();
        frameX[5] = watermark.getX();
        frameY[5] = watermark.getY();
        frameX[6] = leadersymbol.getX();
        frameY[6] = leadersymbol.getY();
        frameX[7] = vstar.getX();
        frameY[7] = vstar.getY();
        frameX[8] = expansionBlock.getX();
        frameY[8] = expansionBlock.getY();
        frameX[9] = background3.getX();
        frameY[9] = background3.getY();
        // Touch origin for the drag; later deltas are measured from here.
        offsetX = touchX; // 记录触摸起始X坐标
        offsetY = touchY; // 记录触摸起始Y坐标
    }

    // ==================== 应用视图位置偏移 ====================
    public void applyOffsetToViews(Context context, TextView cardname, TextView cardnumber, TextView cardrarity,
                                   ImageView background, ImageView background2, ImageView watermark, ImageView leadersymbol, ImageView vstar, TextView expansionBlock, int year, ImageView background3, float touchX, float touchY, ImageView mask) {
        // New position is saved start plus drag distance. For example, saved x 100, touch start
        // 40, touch now 65 gives 100 + 25 = 125.
        cardname.setX(frameX[0] + (touchX - offsetX));
        cardname.setY(frameY[0] + (touchY - offsetY));

        cardnumber.setX(frameX[1] + (touchX - offsetX));
        cardnumber.setY(frameY[1] + (touchY - offsetY));

        cardrarity.setX(frameX[2] + (touchX - offsetX));
        cardrarity.setY(frameY[2] + (touchY - offsetY));

        background.setX(frameX[3] + (touchX - offsetX));
        background.setY(frameY[3] + (touchY - offsetY));

        background2.setX(frameX[4] + (touchX - offsetX));
        background2.setY(frameY[4] + (touchY - offsetY));

        // mask has no saved slot. It is placed from background2's saved start, so it lands on
        // background2's position on the first move.
        mask.setX(frameX[4] + (touchX - offsetX));
        mask.setY(frameY[4] + (touchY - offsetY));

        watermark.setX(frameX[5] + (touchX - offsetX));
        watermark.setY(frameY[5] + (touchY - offsetY));

        leadersymbol.setX(frameX[6] + (touchX - offsetX));
        leadersymbol.setY(frameY[6] + (touchY - offsetY));

        vstar.setX(frameX[7] + (touchX - offsetX));
        vstar.setY(frameY[7] + (touchY - offsetY));

        expansionBlock.setX(frameX[8] + (touchX - offsetX));
        expansionBlock.setY(frameY[8] + (touchY - offsetY));

        background3.setX(frameX[9] + (touchX - offsetX));
        background3.setY(frameY[9] + (touchY - offsetY));
    }
}
