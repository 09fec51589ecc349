/*
 * Looks up the type and description TextViews of a quest row in the given view and stores them in
 * the holder's fields, then sets them back to null on unbind; each binding may be unbound only
 * once.
 */
package hu.selreto.prosperity.view.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class QuestRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private QuestRecyclerViewAdapter.Holder target;

  @UiThread
  public QuestRecyclerViewAdapter$Holder_ViewBinding(QuestRecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.txtQuestType, "field 'type'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txtQuestDescription, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestRecyclerViewAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes any later unbind throw above.
    this.target = null;

    target.type = null;
    target.description = null;
  }
}
