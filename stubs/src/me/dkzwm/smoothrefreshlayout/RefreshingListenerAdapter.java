// Stand-in for SmoothRefreshLayout (old package; not served by any registry): only the members this app calls.
package me.dkzwm.smoothrefreshlayout;

/** Refresh listener with empty bodies; override what you need. */
public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshBegin(boolean isRefresh) {
    }

    @Override
    public void onRefreshComplete(boolean isSuccessful) {
    }
}
