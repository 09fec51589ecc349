/*
 * Binds a ResourceDisplayFragment's three treasury labels to views found by id in source, and
 * nulls them on unbind, which may be called only once.
 */
package hu.selreto.prosperity.view.resourceDisplay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class ResourceDisplayFragment_ViewBinding implements Unbinder {
  private ResourceDisplayFragment target;

  @UiThread
  public ResourceDisplayFragment_ViewBinding(ResourceDisplayFragment target, View source) {
    this.target = target;

    // The field names match the allocation screen's, but the ids here are the lblTreasury ones, so
    // this layout must provide those ids.
    target.lblGold = Utils.findRequiredViewAsType(source, R.id.lblTreasuryGold, "field 'lblGold'", TextView.class);
    target.lblPower = Utils.findRequiredViewAsType(source, R.id.lblTreasuryPower, "field 'lblPower'", TextView.class);
    target.lblAgents = Utils.findRequiredViewAsType(source, R.id.lblTreasuryAgents, "field 'lblAgents'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceDisplayFragment target = this.target;
    // As with the allocation binding, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblGold = null;
    target.lblPower = null;
    target.lblAgents = null;
  }
}
