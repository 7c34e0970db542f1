/*
 * Adapts a list of QuestionItem arrays to ListView rows, each holding up to three question
 * thumbnails. getView inflates a fresh row on every call and hides all three images and check
 * marks. For each non-null entry it then shows the image and has the QuestionImageLoader singleton
 * load it with that slot's progress bar and failure image. It also marks the entry as guessed or
 * not. Unguessed images share one greyscale ColorMatrixColorFilter built in the constructor.
 * Tapping an image opens GuessImageByLetterActivity with the question number stored in the image's
 * tag.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldaria.moviequizgame.GuessImageByLetterActivity;
import com.meldaria.moviequizgame.R;

import java.util.ArrayList;

public class QuestionListAdapter extends ArrayAdapter<QuestionItem[]>
implements View.OnClickListener {
    public Activity activity;
    public FloatingActionButton fab;
    public ColorMatrix matrix;
    public ColorMatrixColorFilter filter;

    public QuestionListAdapter(ArrayList<QuestionItem[]> data, Context context,
                               Activity activity, FloatingActionButton fab) {
        super(context, R.layout.listrow_details_questions, data);
        this.activity = activity;
        this.fab = fab;
        this.matrix = new ColorMatrix();
        // Saturation 0 removes all colour, so this filter renders images in greyscale. The one
        // instance is reused for every unguessed image in every row.
        matrix.setSaturation(0);
        this.filter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the views of one row; the fields numbered 1, 2 and 3 belong to array slots 0, 1 and 2.
     */
    public static class ViewHolder {
        public ImageView question1, question2, question3,
                check1, check2, check3, failed1, failed2, failed3;
        public ProgressBar loading1, loading2, loading3;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        //Получаем объект с данными (прямоугольник с тремя вопросами) по текущей позиции:
        QuestionItem[] oneQuestionWrappedInARectangle = getItem(position);
        // convertView is not reused: a new row is inflated on every call, so no state from a
        // previously shown position carries into this row.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(getContext()).
                inflate(R.layout.listrow_details_questions, parent, false);
        viewHolder.question1 = convertView.findViewById(R.id.question1InListRowDetailsImageView);
        viewHolder.question2 = convertView.findViewById(R.id.question2InListRowDetailsImageView);
        viewHolder.question3 = convertView.findViewById(R.id.question3InListRowDetailsImageView);
        viewHolder.check1 = convertView.findViewById(R.id.checkImage1InListRowDetailsImageView);
        viewHolder.check2 = convertView.findViewById(R.id.checkImage2InListRowDetailsImageView);
        viewHolder.check3 = convertView.findViewById(R.id.checkImage3InListRowDetailsImageView);
        viewHolder.loading1 = convertView.findViewById(R.id.processLoadingImage1InListRowDetailsProgressBar);
        viewHolder.loading2 = convertView.findViewById(R.id.processLoadingImage2InListRowDetailsProgressBar);
        viewHolder.loading3 = convertView.findViewById(R.id.processLoadingImage3InListRowDetailsProgressBar);
        viewHolder.failed1 = convertView.findViewById(R.id.loadingFailedImage1InListRowDetailsImageView);
        viewHolder.failed2 = convertView.findViewById(R.id.loadingFailedImage2InListRowDetailsImageView);
        viewHolder.failed3 = convertView.findViewById(R.id.loadingFailedImage3InListRowDetailsImageView);
        convertView.setTag(viewHolder);
        //Первоначально все вопросы в прямоугольнике и их отметки скрываются:
        viewHolder.question1.setVisibility(View.GONE);
        viewHolder.question2.setVisibility(View.GONE);
        viewHolder.question3.setVisibility(View.GONE);
        viewHolder.check1.setVisibility(View.GONE);
        viewHolder.check2.setVisibility(View.GONE);
        viewHolder.check3.setVisibility(View.GONE);
        //Отображаем только те вопросы с картинками,
        //которые заполнены в объекте с данными:
        for (int i = 0; i < oneQuestionWrappedInARectangle.length; i++) {
            // A null entry leaves its slot hidden, so a row with fewer than three questions shows
            // only its filled slots.
            if (oneQuestionWrappedInARectangle[i] == null) continue;
            ImageView question = null;
            ImageView check = null;
            ProgressBar loading = null;
            ImageView failed = null;
            // The array index picks the slot: 0, 1 and 2 map to the first, second and third image,
            // each with its own check, spinner and failure views.
            switch (i) {
                case 0:
                    question = viewHolder.question1;
                    check = viewHolder.check1;
                    loading = viewHolder.loading1;
                    failed = viewHolder.failed1;
                    break;
                case 1:
                    question = viewHolder.question2;
                    check = viewHolder.check2;
                    loading = viewHolder.loading2;
                    failed = viewHolder.failed2;
                    break;
                case 2:
                    question = viewHolder.question3;
                    check = viewHolder.check3;
                    loading = viewHolder.loading3;
                    failed = viewHolder.failed3;
                    break;
            }
            question.setVisibility(View.VISIBLE);
            // The image id is passed as a string with the size key "w300", along with this slot's
            // progress bar, failure image and the fab.
            QuestionImageLoader.getInstance(activity.getApplicationContext()).loadQuestionImage(
                    String.valueOf(oneQuestionWrappedInARectangle[i].imageId),
                    "w300", null, question, activity,
                    loading, failed, fab,null);
            //Если вопрос не угадан, то его картинка приводится к оттенкам серого,
            //иначе показывается отметка об угадывании:
            if (!oneQuestionWrappedInARectangle[i].guessed) {
                // For example, an item with guessed false stays grey and shows no check, while a
                // guessed one has the filter cleared and its check made visible.
                question.setColorFilter(filter);
            } else {
                question.clearColorFilter();
                check.setVisibility(View.VISIBLE);
            }
            //В свойстве tag картинки хранится номер вопроса для передачи в GuessImageByLetterActivity:
            question.setTag(oneQuestionWrappedInARectangle[i].number);
            //Добавляем слушатель для клика по картинке:
            question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.playSound(1, getContext());
                    Intent tempIntent = new Intent(getContext(), GuessImageByLetterActivity.class);
                    tempIntent.putExtra("question_number", v.getTag().toString());
                    getContext().startActivity(tempIntent);
                }
            });
        }
        return convertView;
    }
}
