package com.galrelor.express.feature.classes.substitute
