package com.mivorio.dev273235.app383156;

/**
 * Reports whether the share action is available, based on the provider's share condition.
 *
 */
final class ShareVisibilityListener implements VisibilityCheck {
    final ShareActionProvider provider;

    ShareVisibilityListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isVisible() {
        boolean result;

        // Without a share condition the share action is reported as not visible.
        if (provider.shareCondition != null) {
            result = provider.shareCondition.isAvailable();
        } else {
            result = false;
        }

        return result;
    }
}
