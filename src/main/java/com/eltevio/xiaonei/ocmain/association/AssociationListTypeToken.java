/*
 * Captures the generic type ArrayList<AssociationMessage> in a TypeToken subclass, so Gson can
 * rebuild the cached association list with its element type.
 */
package com.eltevio.xiaonei.ocmain.association;

import com.google.gson.reflect.TypeToken;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;

import java.util.ArrayList;

class AssociationListTypeToken extends  TypeToken<ArrayList<AssociationMessage>>{
    final AssociationMessageFragment fragment;

    AssociationListTypeToken(AssociationMessageFragment occMainMessageFragment) {

        this.fragment = occMainMessageFragment;
    }


}
