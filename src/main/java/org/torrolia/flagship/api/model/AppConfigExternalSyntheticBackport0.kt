package org.torrolia.flagship.api.model
