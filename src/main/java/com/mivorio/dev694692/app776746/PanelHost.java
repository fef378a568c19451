package com.mivorio.dev694692.app776746;

/**
 * What hosts an ad panel. AdProvider holds one; no host calls back into it.
 */
interface PanelHost {
}
