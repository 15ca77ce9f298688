// Stand-in for the MSA OAID SDK's IIdentifierListener, which no registry here serves.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
