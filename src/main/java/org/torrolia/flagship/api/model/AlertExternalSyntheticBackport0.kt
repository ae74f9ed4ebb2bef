package org.torrolia.flagship.api.model

/* synthetic */ class `Alert$$ExternalSyntheticBackport0`
