package util;

import app.oblanex.BinderConverter;

/** The asset-module service's binder converter. */
public final class BinderConverterImpl implements BinderConverter {
}
