package com.galrelor.express.feature.progressnote
