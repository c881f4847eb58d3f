package app.resource

/** Where an image or icon comes from: a drawable resource id or a plain URL. */
interface Resource
