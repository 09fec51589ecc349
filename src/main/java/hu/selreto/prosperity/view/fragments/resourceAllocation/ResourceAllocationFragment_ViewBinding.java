/*
 * Binds a ResourceAllocationFragment's twelve view fields to the widgets found by resource id in
 * an inflated layout, and clears them again. The constructor fills each field from source, and
 * unbind nulls the same fields. unbind may run only once per binding. When a field is added or
 * removed, both methods must change together.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class ResourceAllocationFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private ResourceAllocationFragment target;

  @UiThread
  public ResourceAllocationFragment_ViewBinding(ResourceAllocationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class, so the layout must contain all twelve ids.
    target.lblTreasuryGold = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationTreasuryGold, "field 'lblTreasuryGold'", TextView.class);
    target.lblTreasuryPower = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationTreasuryPower, "field 'lblTreasuryPower'", TextView.class);
    target.lblTreasuryAgents = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationTreasuryAgents, "field 'lblTreasuryAgents'", TextView.class);
    target.lblCostGold = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationCostGold, "field 'lblCostGold'", TextView.class);
    target.lblCostPower = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationCostPower, "field 'lblCostPower'", TextView.class);
    target.lblCostAgents = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationCostAgents, "field 'lblCostAgents'", TextView.class);
    target.seekBarGold = Utils.findRequiredViewAsType(source, R.id.seekBarGold, "field 'seekBarGold'", SeekBar.class);
    target.seekBarPower = Utils.findRequiredViewAsType(source, R.id.seekBarPower, "field 'seekBarPower'", SeekBar.class);
    target.seekBarAgents = Utils.findRequiredViewAsType(source, R.id.seekBarAgents, "field 'seekBarAgents'", SeekBar.class);
    // These labels use the lblResourceAllocation ids rather than the plain treasury ids that
    // ResourceDisplayFragment binds to its own lblGold, lblPower and lblAgents.
    target.lblGold = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationGold, "field 'lblGold'", TextView.class);
    target.lblPower = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationPower, "field 'lblPower'", TextView.class);
    target.lblAgents = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationAgents, "field 'lblAgents'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceAllocationFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later call fail at the check above.
    this.target = null;

    target.lblTreasuryGold = null;
    target.lblTreasuryPower = null;
    target.lblTreasuryAgents = null;
    target.lblCostGold = null;
    target.lblCostPower = null;
    target.lblCostAgents = null;
    target.seekBarGold = null;
    target.seekBarPower = null;
    target.seekBarAgents = null;
    target.lblGold = null;
    target.lblPower = null;
    target.lblAgents = null;
  }
}
