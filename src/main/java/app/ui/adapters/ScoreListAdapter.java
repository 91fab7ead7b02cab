/*
 * List adapter that shows one row per StageResult: level number, score and a star image. getView
 * reuses recycled rows through a holder stored in the view's tag. It then sets the score text and
 * its colour, chosen by ProgressStore.getScoreColor. The star image comes from the star count, and
 * a blue star replaces it when the result is a new best.
 */
package app.ui.adapters;

import app.data.ProgressStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.StageResult;

import com.cyrovex.bricksbreackerhunt.R;

import java.util.List;

public class ScoreListAdapter extends ArrayAdapter<StageResult> {
    public final Context context;
    public final List<StageResult> stageResults;

    public ScoreListAdapter(Context context, List<StageResult> stageResults) {
        super(context, R.layout.score_item, stageResults);
        this.context = context;
        this.stageResults = stageResults;
        // This logs the list at warning level each time an adapter is created.
        Log.w("my","scoreItems2:-" + stageResults);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;
        // A row is inflated only when there is no recycled view. Otherwise the cached holder is
        // reused, and every field below is set again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.score_item, parent, false);

            holder = new ScoreViewHolder();
            holder.levelView = convertView.findViewById(R.id.level);
            holder.starsView = convertView.findViewById(R.id.stars);
            holder.scoreView = convertView.findViewById(R.id.score);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        // This logs the list size on every getView call, which means once per row drawn.
        Log.w("my","scoreItems21:-" + this.stageResults.size());
        holder.levelView.setText(String.valueOf(this.stageResults.get(position).level));
        // "%,d" groups digits using the default locale. For example, 4500 shows as "4,500" in an
        // English locale.
        holder.scoreView.setText(String.format("%,d", this.stageResults.get(position).score));
        // The text color depends on the score, worked out by ProgressStore.getScoreColor.
        holder.scoreView.setTextColor(ProgressStore.getScoreColor(this.stageResults.get(position).score));

        // Star counts 0 to 3 each map to their own drawable. For example, 2 selects two_star.
        switch (this.stageResults.get(position).stars) {
            case 0:
                holder.starsView.setImageResource(R.drawable.zero_star);
                break;
            case 1:
                holder.starsView.setImageResource(R.drawable.one_star);
                break;
            case 2:
                holder.starsView.setImageResource(R.drawable.two_star);
                break;
            case 3:
                holder.starsView.setImageResource(R.drawable.three_star);
                break;
        }

        // This check must come after the switch. It replaces whatever star image the switch set
        // with blue_star, so a new best always shows the blue star whatever its star count.
        if (this.stageResults.get(position).newBest) {
            holder.starsView.setImageResource(R.drawable.blue_star);
        }

        return convertView;
    }


    static class ScoreViewHolder {
        public TextView levelView;
        public ImageView starsView;
        public TextView scoreView;
    }
}
