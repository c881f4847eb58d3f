/*
 * Exposes, through getDelegate, the SupportDatabase an implementer forwards to.
 */
package app.room;

import app.database3.SupportDatabase;

public
interface DelegateProvider
{
    public SupportDatabase getDelegate();
}
