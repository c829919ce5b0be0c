/*
 * Turns the framework's user-visible hint into onVisible and onInvisible calls, mirrored in two
 * flags, and onVisible runs lazyLoad each time the fragment becomes visible.
 */
package com.iot.glb.base;

public abstract class BasePostDelayFragment extends BaseStaticFragment {

    protected boolean userVisible;
    /** The same flag under the name other screens use. */
    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored hint is read back rather than the argument. lazyLoad runs on every visible
        // hint, not only the first, so repeated visibility reloads unless the subclass guards
        // against it.
        if (getUserVisibleHint()) {
            userVisible = true;
            visibleToUser = true;
            onVisible();
        } else {
            userVisible = false;
            visibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }


}
