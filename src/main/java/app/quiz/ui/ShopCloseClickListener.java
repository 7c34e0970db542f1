/*
 * Closes the shop screen after playing click sound 1.
 */
package app.quiz.ui;

import android.view.View;

import com.meldaria.moviequizgame.ShopActivity;

public class ShopCloseClickListener implements View.OnClickListener{
    public final ShopActivity shopActivity;

    public ShopCloseClickListener(ShopActivity shopActivity){
        this.shopActivity = shopActivity;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, shopActivity.getApplicationContext());
        shopActivity.finish();
    }
}
