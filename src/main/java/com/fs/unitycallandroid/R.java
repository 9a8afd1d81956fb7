package com.fs.unitycallandroid;

public final class R {
    private R() {}
}
